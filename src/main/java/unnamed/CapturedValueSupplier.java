/*
 * Wraps one stored object as a no-argument Kotlin function whose invoke returns it cast to i0,
 * with an integer variant choosing the branch.
 */
package unnamed;

import b.a.a.a.v0.b.c0;
import b.a.a.a.v0.b.i0;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CapturedValueSupplier extends Lambda<c0> implements Function0<c0> {
    public final int variant;

    public final Object capturedValue;

    // Merged lambda: variants 0 and 1 both return the captured value
    @Override
    public final i0 invoke() {
        int variant = this.variant;
        if (variant != 0) {
            if (variant != 1) {
                // Any variant other than 0 or 1 ends here, and throwing null raises a
                // NullPointerException.
                throw null;
            }
            // The cast is checked only when invoke runs, so a stored object that is not an i0
            // fails here with ClassCastException.
            return (i0) capturedValue;
        }
        return (i0) capturedValue;

    }

    public CapturedValueSupplier(
            int variant, Object capturedValue) {
        // Arity 0 matches the no-argument Function0.
        super(0);
        this.variant = variant;
        this.capturedValue = capturedValue;

    }


}
