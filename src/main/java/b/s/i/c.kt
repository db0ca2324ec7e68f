package b.s.i

import kotlin.coroutines.Continuation as d_2
import kotlin.coroutines.CoroutineContext as f_2
import kotlin.Function2 as p

import b.s.j.a.Results

class c(
    @JvmField val h: d_2<Any?>,
    @JvmField val i: f_2,
    completion: d_2<Any?>,
    context: f_2,
    @JvmField val j: p<Any?, d_2<Any?>, Any?>,
    @JvmField val k: Any?
) : b.s.j.a.c(completion, context) {
    @JvmField
    var g: Int = 0

    /**
     * Same two-step machine as b_2, but it also carries context i. g advances before any work, so
     * reentry always takes the next branch.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (this.g) {
            0 -> {
                g = 1
                Results.K4(result)
                // j receives k and this as the continuation. If it suspends, branch 1 returns the
                // value it resumes with.
                j.invoke(k, this)
            }
            1 -> {
                g = 2
                Results.K4(result)
                result
            }
            else -> throw IllegalStateException("This coroutine had already completed".toString())
        }
    }
}
