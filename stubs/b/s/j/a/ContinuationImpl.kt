package b.s.j.a

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Stand-in for the Kotlin stdlib's ContinuationImpl (internal there, so Kotlin code can't extend
 * it): the same resume steps as RestrictedContinuationImpl, running in the context it is given.
 */
abstract class ContinuationImpl(completion: Continuation<Any?>?, override val context: CoroutineContext) :
    RestrictedContinuationImpl(completion)
