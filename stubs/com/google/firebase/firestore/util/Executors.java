// Stand-in for Firestore's executors (Executors) (for this project's build under
// Robolectric): the direct executor.
package com.google.firebase.firestore.util;

import java.util.concurrent.Executor;

public final class Executors {
    /** Runs each command at once on the calling thread. */
    public static final Executor DIRECT_EXECUTOR = Runnable::run;

    private Executors() {
    }
}
