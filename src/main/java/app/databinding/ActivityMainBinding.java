package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obviro.statuses.R;

/**
 * Binding for the activity_main layout. Only the root is bound: the nav host inside it is found by
 * the navigation library.
 */
public class ActivityMainBinding extends ViewDataBinding {

    public final FrameLayout root;
    public long dirtyFlags;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // resolves the root (index 0); no other view has a slot
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // dirtyFlags stays -1 until the views are wired, then drops to 1 under the lock, so the
        // first rebind has work pending.
        dirtyFlags = -1L;
        this.root = (FrameLayout) bindings[0];
        // Clears the root's plain tag. The binding itself is kept under R.id.dataBinding on the
        // next line, where lookups by view find it.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No variables are bound, so this only resets the pending state.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags.
            return dirtyFlags != 0L;
        }
    }

}
