package b.s.i

import kotlin.coroutines.Continuation as d_2
import b.s.j.a.g_2
import kotlin.Function2 as p

import b.s.j.a.Results

class b_2(
    @JvmField val h: d_2<Any?>,
    completion: d_2<Any?>,
    @JvmField val i: p<Any?, d_2<Any?>, Any?>,
    @JvmField val j: Any?
) : g_2(completion) {
    @JvmField
    var g: Int = 0

    /**
     * Each call runs one branch. g moves to the next state before that branch does its work, so a
     * third call throws.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (this.g) {
            0 -> {
                g = 1
                Results.K4(result)
                // Starts i with j and this as the continuation. If i suspends, the resumed result
                // comes back through branch 1.
                i.invoke(j, this)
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
