package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding library's DataBindingUtil (the library is not served for this
 * build): inflates a layout and asks the app's mapper (androidx.databinding.DataBinderMapperImpl,
 * which the app provides) for the binding of its root, or binds the views of a layout that were
 * already added to a parent.
 */
public class DataBindingUtil {
    private static final DataBinderMapper mapper = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        if (attachToParent) {
            int start = parent.getChildCount();
            inflater.inflate(layoutId, parent, true);
            return (T) bindToAddedViews(null, parent, start, layoutId);
        }
        // Passes a null component, unlike the library, which passes its default component here.
        return (T) mapper.getDataBinder(null, inflater.inflate(layoutId, parent, false), layoutId);
    }

    /** Binds the views of layoutId that were added to parent from index startChildren on. */
    public static ViewDataBinding bindToAddedViews(DataBindingComponent component, ViewGroup parent,
            int startChildren, int layoutId) {
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return mapper.getDataBinder(component, parent.getChildAt(startChildren), layoutId);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(startChildren + i);
        }
        return mapper.getDataBinder(component, views, layoutId);
    }
}
