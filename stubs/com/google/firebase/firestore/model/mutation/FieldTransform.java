// Stand-in for Firestore's field transform (FieldTransform) (for this project's build under
// Robolectric): a field path and the operation that turns the field's old value into its new one.
package com.google.firebase.firestore.model.mutation;

import com.google.firebase.firestore.model.FieldPath;

import java.util.function.UnaryOperator;

public final class FieldTransform {
    public final FieldPath fieldPath;
    public final UnaryOperator<Object> operation;

    public FieldTransform(FieldPath path, UnaryOperator<Object> operation) {
        this.fieldPath = path;
        this.operation = operation;
    }
}
