// Stand-in for Firestore's util class (minified name u) (for this project's build under
// Robolectric): the random source for document ids and the continuation that passes failures on.
package g.b.d.e.g;

import com.google.android.gms.tasks.Continuation;

import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.CancellationException;

public final class u {
    public static final Random a = new SecureRandom();

    /** Fails with the task's exception when the task failed, otherwise passes its result on. */
    public static final Continuation<Object, Object> c = task -> {
        if (!task.isSuccessful()) {
            Exception e = task.getException();
            throw e != null ? e : new CancellationException("Task was cancelled");
        }
        return task.getResult();
    };

    private u() {
    }
}
