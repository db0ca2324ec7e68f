// Stand-in for Firestore's field mask (minified name c) (for this project's build under
// Robolectric): the field paths a patch writes.
package g.b.d.e.d.r;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class c {
    public final Set<g.b.d.e.d.j> a_4;

    public c(Collection<g.b.d.e.d.j> paths) {
        this.a_4 = Collections.unmodifiableSet(new LinkedHashSet<>(paths));
    }
}
