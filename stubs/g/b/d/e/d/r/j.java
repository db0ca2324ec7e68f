// Stand-in for Firestore's patch mutation (minified name j) (for this project's build under
// Robolectric): writes the masked fields from the given data (removing those the data lacks) and
// keeps all other fields of the document.
package g.b.d.e.d.r;

import g.b.d.e.d.g_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class j extends e_2 {
    private final g.b.d.e.d.m data;
    private final c mask;

    public j(g_2 key, g.b.d.e.d.m data, c mask, k precondition) {
        super(key, precondition);
        this.data = data;
        this.mask = mask;
    }

    @Override
    public g.b.d.e.d.m applyTo(g.b.d.e.d.m current) {
        Map<String, Object> fields = current == null ? new LinkedHashMap<>() : current.getFields();
        for (g.b.d.e.d.j path : mask.a_4) {
            g.b.d.e.d.m.put(fields, path, data.has(path), data.get(path));
        }
        return new g.b.d.e.d.m(fields);
    }
}
