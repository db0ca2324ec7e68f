// Stand-in for Firestore's client (minified name a0) (for this project's build under
// Robolectric): keeps every document in a static in-memory store (collection path -> document
// id -> fields, ids in sorted order as Firestore returns them) and writes, deletes and reads it.
package g.b.d.e.b;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import g.b.d.e.d.g_2;
import g.b.d.e.d.m;
import g.b.d.e.d.r.e_2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class a0 {
    private static final Map<String, TreeMap<String, m>> documents = new HashMap<>();

    /** Applies the mutations in order, all or none. */
    public Task<Void> c(List<e_2> mutations) {
        try {
            synchronized (documents) {
                Map<g_2, m> written = new LinkedHashMap<>();
                for (e_2 mutation : mutations) {
                    m current = written.containsKey(mutation.key) ? written.get(mutation.key) : read(mutation.key);
                    written.put(mutation.key, mutation.applyTo(current));
                }
                for (Map.Entry<g_2, m> entry : written.entrySet()) {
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
    public Task<Void> delete(g_2 key) {
        synchronized (documents) {
            Map<String, m> collection = documents.get(key.collectionPath);
            if (collection != null) {
                collection.remove(key.id);
            }
        }
        return Tasks.forResult(null);
    }

    /** The documents of the collection, by id. */
    public Task<Map<String, m>> getDocuments(String collectionPath) {
        synchronized (documents) {
            Map<String, m> collection = documents.get(collectionPath);
            return Tasks.forResult(collection == null ? new LinkedHashMap<>() : new LinkedHashMap<>(collection));
        }
    }

    private static m read(g_2 key) {
        Map<String, m> collection = documents.get(key.collectionPath);
        return collection == null ? null : collection.get(key.id);
    }
}
