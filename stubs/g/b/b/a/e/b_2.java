// Stand-in for the Mobile Ads SDK's object wrapper (for this project's build under Robolectric):
// carries an object across to the ads manager, which unwraps it.
package g.b.b.a.e;

public final class b_2<T> {
    private final T object;

    public b_2(T object) {
        this.object = object;
    }

    public T unwrap() {
        return object;
    }
}
