// Stand-in for Firebase Auth's user type (minified name p) (for this project's build under
// Robolectric): what every signed-in user offers.
package g.b.d.a;

public abstract class p {
    public abstract String getUid();

    /** Whether the user signed in anonymously. */
    public abstract boolean t();
}
