/*
 * Binds a slide layout of one image, three TextViews and four guidelines inside a ConstraintLayout
 * root. The public constructor maps the root to slot 0 and the eight viewIds entries to slots 1 to
 * 8, so the array holds 9. The private constructor feeds the base class in its own parameter
 * order, clears the root tag, tags the root with this binding and flags a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obviro.statuses.R;

public class SlideTwoBinding extends SlideTwoBaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.imageView2, 1);
        viewIds.put(R.id.title2, 2);
        viewIds.put(R.id.description2, 3);
        viewIds.put(R.id.next, 4);
        viewIds.put(R.id.guideline5, 5);
        viewIds.put(R.id.guideline6, 6);
        viewIds.put(R.id.guideline7, 7);
        viewIds.put(R.id.guideline8, 8);
    }
    public final ConstraintLayout root;
    public long dirtyFlags;

    public SlideTwoBinding(DataBindingComponent bindingComponent, View root) {
        // resolves the root (index 0) and the views listed in viewIds
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, viewIds));
    }

    private SlideTwoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 3, 5, 6, 7, 8, 1, 4, 2 to match description, guidelines, image, next
        // and title in the base signature.
        super(bindingComponent, root, 0, (TextView) bindings[3], (Guideline) bindings[5], (Guideline) bindings[6], (Guideline) bindings[7], (Guideline) bindings[8], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        dirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        // Queues a rebind; the flag set above keeps hasPendingBindings true until executeBindings
        // clears it.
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
