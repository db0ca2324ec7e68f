package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obviro.statuses.R;

/**
 * Binding for the show_ad_dialog layout. Only the root is bound: the dialogs look their views up
 * by id.
 */
public class ShowAdDialogBinding extends ViewDataBinding {

    public final LinearLayout root;
    public long dirtyFlags;

    public ShowAdDialogBinding(DataBindingComponent bindingComponent, View root) {
        // resolves the root (index 0); no other view has a slot
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null));
    }

    private ShowAdDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // dirtyFlags stays -1 until the root is wired, then drops to 1 under the lock, so the
        // first rebind has work pending.
        dirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        // Clears the root's plain tag. The binding is kept under R.id.dataBinding on the next
        // line, where lookups by view find it.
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
