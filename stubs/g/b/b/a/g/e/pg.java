// Stand-in for Firebase Auth's anonymous sign-in operation (minified name pg) (for this project's
// build under Robolectric): creates a new anonymous user with a random uid and signs it in.
package g.b.b.a.g.e;

import com.google.android.gms.tasks.Task;

import g.b.d.a.e0.e0;
import g.b.d.a.e0.j0;

import java.util.UUID;

public final class pg extends fi {
    /** The argument is the auth's tenant id, which plays no part here. */
    public pg(String tenantId) {
    }

    @Override
    protected Task<?> run() {
        j0 user = new j0(UUID.randomUUID().toString().replace("-", ""), true);
        user.p = true;
        callback.onSignedIn(user);
        return ri.e(new e0(user));
    }
}
