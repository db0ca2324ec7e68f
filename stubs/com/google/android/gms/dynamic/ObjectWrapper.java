// Stand-in for the Mobile Ads SDK's ObjectWrapper (for this project's build under Robolectric):
// carries an object across to the ads manager, which unwraps it.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> {
    private final T object;

    public ObjectWrapper(T object) {
        this.object = object;
    }

    public T unwrap() {
        return object;
    }
}
