// Stand-in for Firebase Auth's sign-in callback (minified name u0) (for this project's build under
// Robolectric): makes the user an operation signed in the auth's current user.
package g.b.d.a;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class u0 {
    private final FirebaseAuth auth;

    public u0(FirebaseAuth auth) {
        this.auth = auth;
    }

    public void onSignedIn(FirebaseUser user) {
        auth.f = user;
    }
}
