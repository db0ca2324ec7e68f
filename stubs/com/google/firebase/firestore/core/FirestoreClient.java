// Stand-in for Firestore's client (FirestoreClient) (for this project's build under
// Robolectric): keeps every document in a static in-memory store (collection path -> document
// id -> fields, ids in sorted order as Firestore returns them) and writes, deletes and reads it.
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ObjectValue;
import com.google.firebase.firestore.model.mutation.Mutation;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FirestoreClient {
    /**
     * Static in-memory store shared by every client, unlike Firestore, which keeps documents on
     * its backend.
     */
    private static final Map<String, TreeMap<String, ObjectValue>> documents = new HashMap<>();

    /** Applies the mutations in order, all or none. */
    public Task<Void> write(List<Mutation> mutations) {
        try {
            synchronized (documents) {
                Map<DocumentKey, ObjectValue> written = new LinkedHashMap<>();
                for (Mutation mutation : mutations) {
                    ObjectValue current = written.containsKey(mutation.key) ? written.get(mutation.key) : read(mutation.key);
                    written.put(mutation.key, mutation.applyTo(current));
                }
                for (Map.Entry<DocumentKey, ObjectValue> entry : written.entrySet()) {
                    documents.computeIfAbsent(entry.getKey().collectionPath, path -> new TreeMap<>())
                            .put(entry.getKey().id, entry.getValue());
                }
            }
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** Deletes the document; deleting one that does not exist succeeds, as in Firestore. */
    public Task<Void> delete(DocumentKey key) {
        synchronized (documents) {
            Map<String, ObjectValue> collection = documents.get(key.collectionPath);
            if (collection != null) {
                collection.remove(key.id);
            }
        }
        return Tasks.forResult(null);
    }

    /** The documents of the collection, by id. */
    public Task<Map<String, ObjectValue>> getDocuments(String collectionPath) {
        synchronized (documents) {
            Map<String, ObjectValue> collection = documents.get(collectionPath);
            return Tasks.forResult(collection == null ? new LinkedHashMap<>() : new LinkedHashMap<>(collection));
        }
    }

    private static ObjectValue read(DocumentKey key) {
        Map<String, ObjectValue> collection = documents.get(key.collectionPath);
        return collection == null ? null : collection.get(key.id);
    }
}
