package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding library's DataBindingUtil (the library is not served for this
 * build): inflates a layout and asks the app's mapper (androidx.databinding.DataBinderMapperImpl,
 * which the app provides) for the binding of its root.
 */
public class DataBindingUtil {
    protected static final f.l.b_2 mapper = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        if (attachToParent) {
            int start = parent.getChildCount();
            inflater.inflate(layoutId, parent, true);
            return (T) f.l.d_2.b(null, parent, start, layoutId);
        }
        return (T) mapper.b(null, inflater.inflate(layoutId, parent, false), layoutId);
    }
}
