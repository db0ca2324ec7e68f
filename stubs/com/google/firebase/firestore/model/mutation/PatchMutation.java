// Stand-in for Firestore's patch mutation (PatchMutation) (for this project's build under
// Robolectric): writes the masked fields from the given data (removing those the data lacks) and
// keeps all other fields of the document.
package com.google.firebase.firestore.model.mutation;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.FieldPath;
import com.google.firebase.firestore.model.ObjectValue;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PatchMutation extends Mutation {
    private final ObjectValue data;
    private final FieldMask mask;

    public PatchMutation(DocumentKey key, ObjectValue data, FieldMask mask, Precondition precondition) {
        super(key, precondition);
        this.data = data;
        this.mask = mask;
    }

    @Override
    public ObjectValue applyTo(ObjectValue current) {
        // Precondition is ignored, unlike Firestore, which checks it first.
        Map<String, Object> fields = current == null ? new LinkedHashMap<>() : current.getFields();
        for (FieldPath path : mask.mask) {
            ObjectValue.put(fields, path, data.has(path), data.get(path));
        }
        return new ObjectValue(fields);
    }
}
