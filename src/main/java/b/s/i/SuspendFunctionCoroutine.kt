package b.s.i

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

import b.s.j.a.ContinuationImpl
import b.s.j.a.Results

/**
 * Runs block once with receiver, and the value it returns or resumes with completes this
 * continuation within context.
 */
class SuspendFunctionCoroutine(
    @JvmField val capturedCompletion: Continuation<Any?>,
    @JvmField val capturedContext: CoroutineContext,
    completion: Continuation<Any?>,
    context: CoroutineContext,
    @JvmField val block: Function2<Any?, Continuation<Any?>, Any?>,
    @JvmField val receiver: Any?
) : ContinuationImpl(completion, context) {
    /**
     * The state: 0 means not started, 1 means waiting for the block's result, and 2 means done.
     */
    @JvmField
    var label: Int = 0

    /**
     * Same two-step machine as RestrictedSuspendFunctionCoroutine, but it also carries a context.
     * label advances before any work, so reentry always takes the next branch.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (this.label) {
            0 -> {
                label = 1
                // A failed result is rethrown here, so block never starts after a failure.
                Results.throwOnFailure(result)
                // block receives receiver and this as the continuation. If it suspends, branch 1
                // returns the value it resumes with.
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
