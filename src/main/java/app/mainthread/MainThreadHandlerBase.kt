package app.mainthread

/**
 * The type MainThreadHandler keeps its main-thread handler as.
 */
abstract class MainThreadHandlerBase
