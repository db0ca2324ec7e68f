// Stand-in for Firebase Auth's sign-in result (minified name e0) (for this project's build under
// Robolectric): carries the signed-in user.
package g.b.d.a.e0;

import com.google.firebase.auth.FirebaseUser;

public final class e0 {
    private final j0 user;

    public e0(j0 user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
