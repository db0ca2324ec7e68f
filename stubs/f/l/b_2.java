package f.l;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * Stand-in for the data-binding library's DataBinderMapper, under the minified name the app's
 * mapper extends (the library is not served for this build).
 */
public abstract class b_2 {
    /** The other mappers to consult. */
    public abstract List<b_2> a();

    /** The binding of one root view of layoutId, or null when this mapper does not know it. */
    public abstract ViewDataBinding b(DataBindingComponent component, View view, int layoutId);

    /** The binding of several root views of layoutId, or null. */
    public abstract ViewDataBinding c(DataBindingComponent component, View[] views, int layoutId);
}
