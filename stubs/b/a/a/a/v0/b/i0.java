package b.a.a.a.v0.b;

/**
 * Stand-in for a Kotlin reflection descriptor type (kotlin-reflect internals, minified), a kind of
 * c0: the type unnamed.CapturedValueSupplier returns its captured value as.
 */
public interface i0 extends c0 {
}
