/*
 * Copies a collection into an array by following its iterator rather than its reported size, so
 * the result holds exactly what the iterator yielded. Both overloads size the array from size(),
 * grow it by about half while elements keep coming, and trim it when fewer arrive.
 */
@file:JvmName("CollectionToArray")

package b.v.c

@JvmField
val EMPTY: Array<Any?> = arrayOfNulls(0)

/**
 * Every empty result is the one shared EMPTY array, including when size() is nonzero but the
 * iterator yields nothing.
 */
fun toArray(collection: Collection<*>): Array<Any?> {
    val empty = EMPTY
    val size = collection.size
    if (size == 0) {
        return empty
    }
    val iter = collection.iterator()
    if (!iter.hasNext()) {
        return empty
    }
    var x = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        x[i++] = iter.next()
        if (i >= x.size) {
            if (!iter.hasNext()) {
                return x
            }
            // The ushr keeps the result right past Int.MAX_VALUE: i=10 gives 15 and i=1000000000
            // gives 1500000000. From i=1431655765 on it wraps to a length not above i, so the cap
            // of 2147483645 applies, or OutOfMemoryError is thrown once i has reached it.
            val newSize = i * 3 + 1 ushr 1                       // grow x 1.5 times
            var n = newSize
            if (n <= i) {
                if (i >= 2147483645) throw OutOfMemoryError()
                n = 2147483645
            }
            val x2 = x.copyOf(n)
            x = x2
        } else if (!iter.hasNext()) {
            // Fewer elements arrived than size() reported, so the copy keeps only the i actually
            // read.
            return x.copyOf(i)
        }
    }
// never reached
}

fun toArray(collection: Collection<*>, x: Array<Any?>): Array<Any?> {
    val size = collection.size
    val instance =
        if (size == 0) {
            if (x.size > 0) x[0] = null
            x
        } else {
            val iter = collection.iterator()
            if (!iter.hasNext()) {
                if (x.size > 0) x[0] = null
                x
            } else {
                var x2 = if (size <= x.size) x else java.lang.reflect.Array.newInstance(
                    x.javaClass.componentType,
                    size
                ) as Array<Any?>
                var i = 0
                while (true) {
                    x2[i++] = iter.next()
                    if (i >= x2.size) {
                        if (!iter.hasNext()) {
                            return x2
                        }
                        val newSize = i * 3 + 1 ushr 1                       // grow array by 1.5 times
                        var n = newSize
                        if (n <= i) {
                            if (i >= 2147483645) throw OutOfMemoryError()
                            n = 2147483645
                        }
                        val x3: Array<Any?> = x2.copyOf(n)
                        x2 = x3
                    } else if (!iter.hasNext()) {
                        // The caller's own array still has room, so the slot right after the last
                        // element is set to null and later slots are left untouched.
                        if (x2 === x) {
                            x[i] = null
                            return x
                        }
                        val instance: Array<Any?> = x2.copyOf(i)
                        return instance
                    }
                }
// never reached
            }
        }
    return instance as Array<Any?>
}
