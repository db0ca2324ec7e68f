// Stand-in for Firebase's Firestore Query (for this project's build under Robolectric): a
// collection plus equality filters, read from the client's in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import g.b.d.e.d.j;
import g.b.d.e.d.m;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Map.Entry<j, Object>> filters;

    Query(FirebaseFirestore firestore, String collectionPath, List<Map.Entry<j, Object>> filters) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
    }

    /** Keeps only documents whose field (a dot-separated path) equals the value. */
    public Query whereEqualTo(String field, Object value) {
        List<Map.Entry<j, Object>> more = new ArrayList<>(filters);
        more.add(new AbstractMap.SimpleImmutableEntry<>(j.fromDotted(field), value));
        return new Query(firestore, collectionPath, Collections.unmodifiableList(more));
    }

    public Task<QuerySnapshot> get() {
        return firestore.getClient().getDocuments(collectionPath).continueWith(g.b.d.e.g.m.b, task -> {
            List<QueryDocumentSnapshot> matches = new ArrayList<>();
            for (Map.Entry<String, m> document : task.getResult().entrySet()) {
                if (matches(document.getValue())) {
                    matches.add(new QueryDocumentSnapshot(document.getKey(), document.getValue()));
                }
            }
            return new QuerySnapshot(matches);
        });
    }

    private boolean matches(m data) {
        for (Map.Entry<j, Object> filter : filters) {
            if (!data.has(filter.getKey()) || !Objects.equals(data.get(filter.getKey()), filter.getValue())) {
                return false;
            }
        }
        return true;
    }
}
