package f.l;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Stand-in for the data-binding library's bind-to-added-views call, under the minified name
 * MainActivity uses (the library is not served for this build): binds the views of layoutId that
 * were already added to parent from index startChildren on.
 */
public class d_2 extends DataBindingUtil {
    public static ViewDataBinding b(DataBindingComponent component, ViewGroup parent, int startChildren,
            int layoutId) {
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return mapper.b(component, parent.getChildAt(startChildren), layoutId);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(startChildren + i);
        }
        return mapper.c(component, views, layoutId);
    }
}
