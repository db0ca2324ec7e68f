/*
 * Binds the onboarding layout: the root ConstraintLayout fills slot 0 and the pager slot 1, so
 * mapBindings is sized 2. The private constructor stores both views, tags the root view with this
 * binding and marks one rebind as pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obviro.statuses.R;

public class OnBoardingBinding extends OnBoardingBaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.onBoardingViewPager, 1);
    }
    public final ConstraintLayout root;
    public long dirtyFlags;

    public OnBoardingBinding(DataBindingComponent bindingComponent, View root) {
        // resolves the root (index 0) and the views listed in viewIds
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, viewIds));
    }

    private OnBoardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager2) bindings[1]);
        dirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Storing this binding under the dataBinding key lets code that holds only the root view
        // look the binding up.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        // Queues a pass that ends in executeBindings, which resets dirtyFlags to 0; until then
        // hasPendingBindings returns true.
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
