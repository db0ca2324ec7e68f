// Stand-in for Firebase Auth's task helper (minified name ri) (for this project's build under
// Robolectric): makes completed tasks.
package g.b.b.a.g.e;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ri {
    private ri() {
    }

    /** Returns a task already completed with the given result. */
    public static <T> Task<T> e(T result) {
        return Tasks.forResult(result);
    }
}
