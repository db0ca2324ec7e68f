// Stand-in for Firebase's FirebaseApp (for this project's build under Robolectric): a single
// default app object that the auth stand-in hands to its operations.
package com.google.firebase;

public final class FirebaseApp {
    private static final FirebaseApp instance = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        // Always returns the one app here; Firebase throws when no default app was initialized.
        return instance;
    }
}
