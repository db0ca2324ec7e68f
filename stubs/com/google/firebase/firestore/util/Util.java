// Stand-in for Firestore's util class (Util) (for this project's build under
// Robolectric): the random source for document ids and the continuation that passes failures on.
package com.google.firebase.firestore.util;

import com.google.android.gms.tasks.Continuation;

import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.CancellationException;

public final class Util {
    public static final Random rand = new SecureRandom();

    /** Fails with the task's exception when the task failed, otherwise passes its result on. */
    public static final Continuation<Object, Object> VOID_ERROR_TRANSFORMER = task -> {
        if (!task.isSuccessful()) {
            Exception e = task.getException();
            throw e != null ? e : new CancellationException("Task was cancelled");
        }
        return task.getResult();
    };

    private Util() {
    }
}
