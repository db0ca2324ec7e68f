// Stand-in for Firebase's FirebaseFirestore (for this project's build under Robolectric): one
// instance whose client (FirestoreClient) keeps the documents in memory in this process.
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.FirestoreClient;

import java.util.Objects;

public final class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    private final FirestoreClient client = new FirestoreClient();
    private final UserDataReader userDataReader = new UserDataReader();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // Only null is checked here; Firestore also rejects paths that do not name a collection.
        Objects.requireNonNull(collectionPath, "Provided collection path must not be null.");
        return new CollectionReference(this, collectionPath);
    }

    public UserDataReader getUserDataReader() {
        return userDataReader;
    }

    public FirestoreClient getClient() {
        return client;
    }
}
