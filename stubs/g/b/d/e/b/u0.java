// Stand-in for Firestore's parse accumulator (minified name u0) (for this project's build under
// Robolectric): collects the field paths and transforms found while parsing user data. Only
// top-level fields are recorded, so the accumulator is its own root parse context.
package g.b.d.e.b;

import g.b.d.e.d.r.d_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class u0 {
    public final x0 source;
    /** The field paths seen. */
    public final Set<g.b.d.e.d.j> b = new LinkedHashSet<>();
    /** The field transforms seen. */
    public final List<d_2> c = new ArrayList<>();

    public u0(x0 source) {
        this.source = source;
    }

    /** The root parse context. */
    public u0 a() {
        return this;
    }
}
