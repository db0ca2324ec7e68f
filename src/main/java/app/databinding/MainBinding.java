/*
 * Gives typed access to the views of an inflated layout whose root is a CoordinatorLayout. The
 * public constructor has the data binding library resolve the root and every view in viewIds into
 * a slot array, and the private constructor casts those slots and passes them to the superclass.
 * No expressions are bound, so dirtyFlags only marks one pending rebind until executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.obviro.statuses.R;

public class MainBinding extends MainBaseBinding {

    /**
     * Slots 1 to 6 here plus root slot 0 give the array size of 7 that the constructor passes to
     * mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.videos_button, 2);
        viewIds.put(R.id.pictures_button, 3);
        viewIds.put(R.id.online_button, 4);
        viewIds.put(R.id.guideline9, 5);
        viewIds.put(R.id.guideline10, 6);
    }
    public final CoordinatorLayout root;
    public long dirtyFlags;

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        // resolves the root (index 0) and the views listed in viewIds
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, viewIds));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order rather than viewIds order: slot 6 comes
        // first and slot 1, the toolbar, comes fifth.
        super(bindingComponent, root, 0, (Guideline) bindings[6], (Guideline) bindings[5], (CardView) bindings[4], (CardView) bindings[3], (MaterialToolbar) bindings[1], (CardView) bindings[2]);
        dirtyFlags = -1L;
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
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
