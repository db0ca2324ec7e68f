package b.s.j.a;

import kotlin.ResultKt;

/**
 * Stand-in for the Kotlin stdlib's internal Result helpers (internal for Kotlin code, public to
 * Java): K4 is Result.throwOnFailure, which the continuations b.s.i.b_2 and b.s.i.c call, and
 * failure gives a failed result in the raw form that K4 reads.
 */
public final class Results {
    /** Throws the exception a failed result carries; a plain value passes. */
    public static void K4(Object result) {
        ResultKt.throwOnFailure(result);
    }

    static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
