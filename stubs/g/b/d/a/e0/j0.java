// Stand-in for Firebase Auth's user implementation (minified name j0) (for this project's build
// under Robolectric): a user with a uid, kept in memory.
package g.b.d.a.e0;

import com.google.firebase.auth.FirebaseUser;

public final class j0 extends FirebaseUser {
    private final String uid;
    private final boolean anonymous;
    /** Whether the user was created by the latest sign-in. */
    public boolean p;

    public j0(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }
}
