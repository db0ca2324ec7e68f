// Stand-in for Firestore's set mutation (SetMutation) (for this project's build under
// Robolectric): replaces the whole document with the given fields.
package com.google.firebase.firestore.model.mutation;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ObjectValue;

public final class SetMutation extends Mutation {
    private final ObjectValue data;

    public SetMutation(DocumentKey key, ObjectValue data, Precondition precondition) {
        super(key, precondition);
        this.data = data;
    }

    @Override
    public ObjectValue applyTo(ObjectValue current) {
        // Precondition ignored, unlike Firestore.
        return data;
    }
}
