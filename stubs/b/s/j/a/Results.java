package b.s.j.a;

import kotlin.ResultKt;

/**
 * Stand-in for the Kotlin stdlib's internal Result helpers (internal for Kotlin code, public to
 * Java): Result.throwOnFailure, which the continuations in b.s.i call, and failure, which gives a
 * failed result in the raw form that throwOnFailure reads.
 */
public final class Results {
    /** Throws the exception a failed result carries; a plain value passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
