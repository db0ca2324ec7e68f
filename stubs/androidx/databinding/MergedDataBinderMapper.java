package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the data-binding library's MergedDataBinderMapper (the library is not served for
 * this build): asks each added mapper, and the mappers it names, in turn.
 */
public class MergedDataBinderMapper extends f.l.b_2 {
    private final List<f.l.b_2> mappers = new ArrayList<>();

    public void addMapper(f.l.b_2 mapper) {
        for (f.l.b_2 known : mappers) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (f.l.b_2 other : mapper.a()) {
            addMapper(other);
        }
    }

    @Override
    public List<f.l.b_2> a() {
        return new ArrayList<>();
    }

    @Override
    public ViewDataBinding b(DataBindingComponent component, View view, int layoutId) {
        for (f.l.b_2 mapper : mappers) {
            ViewDataBinding binding = mapper.b(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding c(DataBindingComponent component, View[] views, int layoutId) {
        for (f.l.b_2 mapper : mappers) {
            ViewDataBinding binding = mapper.c(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
