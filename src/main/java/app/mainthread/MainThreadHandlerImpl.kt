package app.mainthread

import android.os.Handler

/**
 * The main-thread handler that MainThreadHandler builds once: the handler, an optional name and
 * whether work may run at once when already on that thread.
 */
class MainThreadHandlerImpl(
    val handler: Handler,
    val name: String?,
    val invokeImmediately: Boolean
) : MainThreadHandlerBase()
