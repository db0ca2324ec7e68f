/*
 * Binds the fifth screen layout. mapBindings fills two slots, and the next view in slot 1 goes up
 * to FifthScreenBinding, which keeps it as title. dirtyFlags, read and written under the instance
 * lock, tracks whether the rebind requested at construction is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obviro.statuses.R;

/**
 * Binding for the fragment_fifth_screen layout. There are 2 slots: slot 0 is the root and slot 1 is
 * next.
 */
public class FragmentFifthScreenBinding extends FifthScreenBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.next, 1);
    }
    public final FrameLayout root;
    public long dirtyFlags;

    public FragmentFifthScreenBinding(DataBindingComponent bindingComponent, View root) {
        // resolves the root (index 0) and the views listed in viewIds
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, viewIds));
    }

    private FragmentFifthScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast inside the argument list because nothing may run before the super call.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        dirtyFlags = -1L;
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Setting 1 before requestRebind makes hasPendingBindings report true until
        // executeBindings sets the flags back to 0.
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

}
