/*
 * Wraps the inflated agreement layout. mapBindings fills a four-slot array, and the constructor
 * copies the slots into final fields. A dirtyFlags value, read and written under the instance
 * lock, records whether the rebind scheduled at construction has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.obviro.statuses.R;

/**
 * Binding for the fragment_agreement layout: the terms text and the two answer buttons.
 */
public class FragmentAgreementBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so these ids use slots 1 to 3, and the array size of 4 passed below covers them.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.terms, 1);
        viewIds.put(R.id.accept_button, 2);
        viewIds.put(R.id.decline_button, 3);
    }
    public final TextView terms;
    public final MaterialButton acceptButton;
    public final MaterialButton declineButton;
    public final LinearLayout root;
    public long dirtyFlags;

    public FragmentAgreementBinding(DataBindingComponent bindingComponent, View root) {
        // resolves the root (index 0) and the views listed in viewIds
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, viewIds));
    }

    /**
     * Each field is cast from a fixed slot, so the slot numbers here must match the ones put into
     * viewIds.
     */
    private FragmentAgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.terms = (TextView) bindings[1];
        this.acceptButton = (MaterialButton) bindings[2];
        this.declineButton = (MaterialButton) bindings[3];
        dirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // The root parameter shadows the field here, so the keyed tag goes on the passed view.
        root.setTag(R.id.dataBinding, this);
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
