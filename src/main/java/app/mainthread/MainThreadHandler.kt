/*
 * Creates Handlers for a given looper, asynchronous when asked, and at class load keeps one async
 * main-looper handler wrapped in MainThreadHandlerImpl. The async path picks a reflective factory
 * or constructor by API level and falls back to an ordinary Handler when neither can be found.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Constructor

object MainThreadHandler {
    // Built once for the main looper; null when creating it fails
    private val mainThreadHandlerImpl: MainThreadHandlerBase? = runCatching {
        MainThreadHandlerImpl(
            createHandler(Looper.getMainLooper(), true), null, false
        )
    }.getOrNull()

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                // Below P the three-argument constructor is looked up reflectively; if it is
                // missing, the early return yields a synchronous Handler instead.
                val constructor: Constructor<Handler> = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                } catch (e: NoSuchMethodException) {
                    return Handler(looper)
                }
                constructor.newInstance(looper, null, true)
            }
        } else {
            return Handler(looper)
        }
    }
}
