/*
 * Binds the videos pager layout, rooted at a ConstraintLayout, to typed fields. The public
 * constructor resolves root slot 0 and the eight viewIds slots into an array of 9, and the private
 * constructor casts each slot into the base constructor's order. It then clears the root's plain
 * tag, stores this binding on the root under the dataBinding key and flags one pending rebind,
 * which executeBindings later clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obviro.statuses.R;

public class VideosPagerBinding extends VideosPagerBaseBinding {

    /**
     * Each slot number here must match the index cast in the private constructor. For example,
     * slot 8 becomes viewPager and slot 1 becomes noVideos.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.no_videos, 1);
        viewIds.put(R.id.guideline3, 2);
        viewIds.put(R.id.guideline4, 3);
        viewIds.put(R.id.guideline5, 4);
        viewIds.put(R.id.guideline6, 5);
        viewIds.put(R.id.guideline7, 6);
        viewIds.put(R.id.guideline8, 7);
        viewIds.put(R.id.viewPager, 8);
    }
    public final ConstraintLayout root;
    public long dirtyFlags;

    public VideosPagerBinding(DataBindingComponent bindingComponent, View root) {
        // resolves the root (index 0) and the views listed in viewIds
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, viewIds));
    }

    private VideosPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Guideline slots 2 to 7 go first because the base signature lists them before no_videos
        // and the pager.
        super(bindingComponent, root, 0, (Guideline) bindings[2], (Guideline) bindings[3], (Guideline) bindings[4], (Guideline) bindings[5], (Guideline) bindings[6], (Guideline) bindings[7], (ConstraintLayout) bindings[1], (ViewPager2) bindings[8]);
        dirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Keying the binding on the root view lets code that holds only that view retrieve this
        // object.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        // Queues the first binding pass; until it runs, hasPendingBindings reports true.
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
            // Any nonzero value counts as pending; only executeBindings sets it to 0.
            return dirtyFlags != 0L;
        }
    }

}
