// Stand-in for Firebase's FirebaseAuth (for this project's build under Robolectric): one instance
// that holds the current user in memory; sign-in runs through the backend stand-in (tf).
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

import g.b.b.a.g.e.tf;

public final class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    /** The app the auth belongs to. */
    public final FirebaseApp a_4 = FirebaseApp.getInstance();
    /** The backend that runs the sign-in operations. */
    public final tf e = new tf();
    /** The current user, null while nobody is signed in. */
    public volatile FirebaseUser f;
    /** The tenant id handed to sign-in operations; there is none here. */
    public final String i = null;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }
}
