// Stand-in for Firestore's mutation (minified name e) (for this project's build under
// Robolectric): a change to one document, applied by the client (a0).
package g.b.d.e.d.r;

import g.b.d.e.d.g_2;

public abstract class e_2 {
    public final g_2 key;
    public final k precondition;

    protected e_2(g_2 key, k precondition) {
        this.key = key;
        this.precondition = precondition;
    }

    /** The document's fields after this mutation, given the current ones (null: no document). */
    public abstract g.b.d.e.d.m applyTo(g.b.d.e.d.m current);
}
