package b.s.i

import kotlin.coroutines.Continuation
import b.s.j.a.RestrictedContinuationImpl

import b.s.j.a.Results

/**
 * Runs block once with receiver, and the value it returns or resumes with completes this
 * continuation.
 */
class RestrictedSuspendFunctionCoroutine(
    @JvmField val capturedCompletion: Continuation<Any?>,
    completion: Continuation<Any?>,
    @JvmField val block: Function2<Any?, Continuation<Any?>, Any?>,
    @JvmField val receiver: Any?
) : RestrictedContinuationImpl(completion) {
    /**
     * The state: 0 means not started, 1 means waiting for the block's result, and 2 means done.
     */
    @JvmField
    var label: Int = 0

    /**
     * Each call runs one branch. label moves to the next state before that branch does its work, so
     * a third call throws.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (this.label) {
            0 -> {
                label = 1
                // A failed result is rethrown here, so block never starts after a failure.
                Results.throwOnFailure(result)
                // Starts block with receiver and this as the continuation. If block suspends, the
                // resumed result comes back through branch 1.
                block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                Results.throwOnFailure(result)
                result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
