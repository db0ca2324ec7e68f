package b.s.j.a

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Stand-in for the Kotlin stdlib's ContinuationImpl (internal there, so Kotlin code can't extend
 * it): the same resume steps as g_2, running in the context it is given.
 */
abstract class c(completion: Continuation<Any?>?, override val context: CoroutineContext) : g_2(completion)
