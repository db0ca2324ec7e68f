// Stand-in for Firestore's set mutation (minified name m) (for this project's build under
// Robolectric): replaces the whole document with the given fields.
package g.b.d.e.d.r;

import g.b.d.e.d.g_2;

public final class m extends e_2 {
    private final g.b.d.e.d.m data;

    public m(g_2 key, g.b.d.e.d.m data, k precondition) {
        super(key, precondition);
        this.data = data;
    }

    @Override
    public g.b.d.e.d.m applyTo(g.b.d.e.d.m current) {
        return data;
    }
}
