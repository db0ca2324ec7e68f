// Stand-in for Firestore's executors (minified name m) (for this project's build under
// Robolectric): the direct executor.
package g.b.d.e.g;

import java.util.concurrent.Executor;

public final class m {
    /** Runs each command at once on the calling thread. */
    public static final Executor b = Runnable::run;

    private m() {
    }
}
