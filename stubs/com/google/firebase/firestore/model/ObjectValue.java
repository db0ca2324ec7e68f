// Stand-in for Firestore's object value (ObjectValue) (for this project's build under
// Robolectric): a document's fields, held as a private deep copy and handed out as copies.
package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ObjectValue {
    private final Map<String, Object> fields;

    @SuppressWarnings("unchecked")
    public ObjectValue(Map<String, ?> fields) {
        this.fields = (Map<String, Object>) copy(fields);
    }

    /** A mutable deep copy of the fields. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getFields() {
        return (Map<String, Object>) copy(fields);
    }

    public boolean has(FieldPath path) {
        Map<?, ?> parent = parentOf(path);
        return parent != null && parent.containsKey(last(path));
    }

    /** The value at the path (a copy), or null when there is none. */
    public Object get(FieldPath path) {
        Map<?, ?> parent = parentOf(path);
        return parent == null ? null : copy(parent.get(last(path)));
    }

    /**
     * Sets the value at the path in a mutable field map, making the maps on the way; when the
     * value is not present, removes the path instead.
     */
    @SuppressWarnings("unchecked")
    public static void put(Map<String, Object> fields, FieldPath path, boolean present, Object value) {
        List<String> segments = path.segments();
        Map<String, Object> map = fields;
        for (String segment : segments.subList(0, segments.size() - 1)) {
            Object child = map.get(segment);
            if (!(child instanceof Map)) {
                if (!present) {
                    return;
                }
                child = new LinkedHashMap<String, Object>();
                map.put(segment, child);
            }
            map = (Map<String, Object>) child;
        }
        if (present) {
            map.put(last(path), copy(value));
        } else {
            map.remove(last(path));
        }
    }

    private Map<?, ?> parentOf(FieldPath path) {
        List<String> segments = path.segments();
        Map<?, ?> map = fields;
        for (String segment : segments.subList(0, segments.size() - 1)) {
            Object child = map.get(segment);
            if (!(child instanceof Map)) {
                return null;
            }
            map = (Map<?, ?>) child;
        }
        return map;
    }

    private static String last(FieldPath path) {
        return path.segments().get(path.segments().size() - 1);
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.put((String) entry.getKey(), copy(entry.getValue()));
            }
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value) {
                out.add(copy(item));
            }
            return out;
        }
        return value;
    }
}
