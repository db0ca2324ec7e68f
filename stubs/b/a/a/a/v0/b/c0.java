package b.a.a.a.v0.b;

/**
 * Stand-in for a Kotlin reflection descriptor type (kotlin-reflect internals, minified): the type
 * unnamed.CapturedValueSupplier supplies.
 */
public interface c0 {
}
