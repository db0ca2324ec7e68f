// Stand-in for Firebase's Firestore Query (for this project's build under Robolectric): a
// collection plus equality filters, read from the client's in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import com.google.firebase.firestore.model.FieldPath;
import com.google.firebase.firestore.model.ObjectValue;
import com.google.firebase.firestore.util.Executors;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Map.Entry<FieldPath, Object>> filters;

    Query(FirebaseFirestore firestore, String collectionPath, List<Map.Entry<FieldPath, Object>> filters) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
    }

    /** Keeps only documents whose field (a dot-separated path) equals the value. */
    public Query whereEqualTo(String field, Object value) {
        List<Map.Entry<FieldPath, Object>> more = new ArrayList<>(filters);
        more.add(new AbstractMap.SimpleImmutableEntry<>(FieldPath.fromDotted(field), value));
        return new Query(firestore, collectionPath, Collections.unmodifiableList(more));
    }

    public Task<QuerySnapshot> get() {
        return firestore.getClient().getDocuments(collectionPath).continueWith(Executors.DIRECT_EXECUTOR, task -> {
            List<QueryDocumentSnapshot> matches = new ArrayList<>();
            for (Map.Entry<String, ObjectValue> document : task.getResult().entrySet()) {
                if (matches(document.getValue())) {
                    matches.add(new QueryDocumentSnapshot(document.getKey(), document.getValue()));
                }
            }
            return new QuerySnapshot(matches);
        });
    }

    private boolean matches(ObjectValue data) {
        for (Map.Entry<FieldPath, Object> filter : filters) {
            // Objects.equals needs the same boxed type here, so 1, 1L and 1.0 do not match one
            // another, unlike Firestore, which compares numbers by value.
            if (!data.has(filter.getKey()) || !Objects.equals(data.get(filter.getKey()), filter.getValue())) {
                return false;
            }
        }
        return true;
    }
}
