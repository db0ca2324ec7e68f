// Stand-in for Firestore's transform mutation (minified name n) (for this project's build under
// Robolectric): runs each field transform on the document's current value of that field.
package g.b.d.e.d.r;

import g.b.d.e.d.g_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class n extends e_2 {
    private final List<d_2> transforms;

    public n(g_2 key, List<d_2> transforms) {
        super(key, k.c);
        this.transforms = new ArrayList<>(transforms);
    }

    @Override
    public g.b.d.e.d.m applyTo(g.b.d.e.d.m current) {
        Map<String, Object> fields = current == null ? new LinkedHashMap<>() : current.getFields();
        for (d_2 transform : transforms) {
            Object previous = new g.b.d.e.d.m(fields).get(transform.a);
            g.b.d.e.d.m.put(fields, transform.a, true, transform.b.apply(previous));
        }
        return new g.b.d.e.d.m(fields);
    }
}
