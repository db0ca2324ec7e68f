// Stand-in for Firebase's Firestore DocumentReference (for this project's build under
// Robolectric): names one document; delete removes it from the client's in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import com.google.firebase.firestore.model.DocumentKey;

public final class DocumentReference {
    public final FirebaseFirestore firestore;
    public final DocumentKey key;

    DocumentReference(FirebaseFirestore firestore, DocumentKey key) {
        this.firestore = firestore;
        this.key = key;
    }

    public Task<Void> delete() {
        return firestore.getClient().delete(key);
    }
}
