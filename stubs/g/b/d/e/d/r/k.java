// Stand-in for Firestore's write precondition (minified name k) (for this project's build under
// Robolectric): only "none" is used, which always holds.
package g.b.d.e.d.r;

public final class k {
    public static final k c = new k();

    private k() {
    }
}
