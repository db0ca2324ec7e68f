// Stand-in for Firebase Auth's backend operation (minified name fi) (for this project's build
// under Robolectric): an operation is given its app and callback, then run by the backend (tf).
package g.b.b.a.g.e;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import g.b.d.a.u0;

public abstract class fi {
    protected FirebaseApp app;
    protected u0 callback;

    public final void d(FirebaseApp app) {
        this.app = app;
    }

    public final void f(u0 callback) {
        this.callback = callback;
    }

    /** Carries out the operation; called by the backend. */
    protected abstract Task<?> run();
}
