// Stand-in for Firebase's Firestore CollectionReference (for this project's build under
// Robolectric): a query over the whole collection that also names its documents.
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.DocumentKey;

import java.util.Collections;
import java.util.Objects;

public final class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath, Collections.emptyList());
    }

    public DocumentReference document(String documentId) {
        // Only null is rejected here; Firestore also rejects empty or malformed document paths.
        Objects.requireNonNull(documentId, "Provided document path must not be null.");
        return new DocumentReference(firestore, new DocumentKey(collectionPath, documentId));
    }
}
