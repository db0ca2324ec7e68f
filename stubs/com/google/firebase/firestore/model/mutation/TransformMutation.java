// Stand-in for Firestore's transform mutation (TransformMutation) (for this project's build under
// Robolectric): runs each field transform on the document's current value of that field.
package com.google.firebase.firestore.model.mutation;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ObjectValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TransformMutation extends Mutation {
    private final List<FieldTransform> transforms;

    public TransformMutation(DocumentKey key, List<FieldTransform> transforms) {
        // Firestore requires the document to exist here; this stub uses NONE.
        super(key, Precondition.NONE);
        this.transforms = new ArrayList<>(transforms);
    }

    @Override
    public ObjectValue applyTo(ObjectValue current) {
        Map<String, Object> fields = current == null ? new LinkedHashMap<>() : current.getFields();
        for (FieldTransform transform : transforms) {
            Object previous = new ObjectValue(fields).get(transform.fieldPath);
            ObjectValue.put(fields, transform.fieldPath, true, transform.operation.apply(previous));
        }
        return new ObjectValue(fields);
    }
}
