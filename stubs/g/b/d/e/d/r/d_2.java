// Stand-in for Firestore's field transform (minified name d) (for this project's build under
// Robolectric): a field path and the operation that turns the field's old value into its new one.
package g.b.d.e.d.r;

import java.util.function.UnaryOperator;

public final class d_2 {
    public final g.b.d.e.d.j a;
    public final UnaryOperator<Object> b;

    public d_2(g.b.d.e.d.j path, UnaryOperator<Object> operation) {
        this.a = path;
        this.b = operation;
    }
}
