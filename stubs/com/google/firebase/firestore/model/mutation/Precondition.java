// Stand-in for Firestore's write precondition (Precondition) (for this project's build under
// Robolectric): only "none" is used, which always holds.
package com.google.firebase.firestore.model.mutation;

public final class Precondition {
    public static final Precondition NONE = new Precondition();

    private Precondition() {
    }
}
