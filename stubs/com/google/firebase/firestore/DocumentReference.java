// Stand-in for Firebase's Firestore DocumentReference (for this project's build under
// Robolectric): names one document; delete removes it from the client's in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import g.b.d.e.d.g_2;

public final class DocumentReference {
    public final FirebaseFirestore firestore;
    public final g_2 key;

    DocumentReference(FirebaseFirestore firestore, g_2 key) {
        this.firestore = firestore;
        this.key = key;
    }

    public Task<Void> delete() {
        return firestore.getClient().delete(key);
    }
}
