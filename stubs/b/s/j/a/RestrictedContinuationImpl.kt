package b.s.j.a

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Stand-in for the Kotlin stdlib's RestrictedContinuationImpl (internal there, so Kotlin code can't
 * extend it): a continuation with no context of its own. Each resume runs invokeSuspend with the
 * result in the stdlib's raw form (the value, or a failure that Results.throwOnFailure throws);
 * unless that suspends, its outcome goes on to the completion.
 */
abstract class RestrictedContinuationImpl(private val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.exceptionOrNull()?.let { Results.failure(it) } ?: result.getOrNull())
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // A null completion drops the outcome here; the stdlib's version fails on a null
        // completion.
        completion?.resumeWith(outcome)
    }

    abstract fun invokeSuspend(result: Any?): Any?
}
