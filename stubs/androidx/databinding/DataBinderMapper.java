package androidx.databinding;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the data-binding library's DataBinderMapper, which the app's mapper extends (the
 * library is not served for this build).
 */
public abstract class DataBinderMapper {
    /** The other mappers to consult. */
    public abstract List<DataBinderMapper> collectDependencies();

    /** The binding of one root view of layoutId, or null when this mapper does not know it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    /** The binding of several root views of layoutId, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);
}
