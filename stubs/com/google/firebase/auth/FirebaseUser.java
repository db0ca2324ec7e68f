// Stand-in for Firebase Auth's FirebaseUser (for this project's build under
// Robolectric): what every signed-in user offers.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();

    /** Whether the user signed in anonymously. */
    public abstract boolean isAnonymous();
}
