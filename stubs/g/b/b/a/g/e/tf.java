// Stand-in for Firebase Auth's backend (minified name tf) (for this project's build under
// Robolectric): runs operations in this process; an operation that throws gives a failed task.
package g.b.b.a.g.e;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class tf {
    public Task<?> b(fi operation) {
        try {
            return operation.run();
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
