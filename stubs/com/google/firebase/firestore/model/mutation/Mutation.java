// Stand-in for Firestore's mutation (Mutation) (for this project's build under
// Robolectric): a change to one document, applied by the client (FirestoreClient).
package com.google.firebase.firestore.model.mutation;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ObjectValue;

public abstract class Mutation {
    public final DocumentKey key;
    public final Precondition precondition;

    protected Mutation(DocumentKey key, Precondition precondition) {
        this.key = key;
        this.precondition = precondition;
    }

    /** The document's fields after this mutation, given the current ones (null: no document). */
    public abstract ObjectValue applyTo(ObjectValue current);
}
