// Stand-in for Firebase's Firestore UserDataReader (for this project's build under Robolectric):
// checks and copies a document's data (null, booleans, numbers, strings, and maps and lists of
// them) and records each top-level field path in the parse accumulator.
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.UserData;
import com.google.firebase.firestore.model.FieldPath;
import com.google.firebase.firestore.model.ObjectValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UserDataReader {
    UserDataReader() {
    }

    public ObjectValue convertAndParseDocumentData(Map<?, ?> input, UserData.ParseAccumulator context) {
        Map<String, Object> fields = parseMap(input);
        for (String field : fields.keySet()) {
            context.fieldMask.add(new FieldPath(Collections.singletonList(field)));
        }
        return new ObjectValue(fields);
    }

    private static Map<String, Object> parseMap(Map<?, ?> input) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : input.entrySet()) {
            if (!(entry.getKey() instanceof String) || ((String) entry.getKey()).isEmpty()) {
                throw new IllegalArgumentException("Invalid data. Field names must be non-empty strings: " + entry.getKey());
            }
            fields.put((String) entry.getKey(), parseValue(entry.getValue()));
        }
        return fields;
    }

    private static Object parseValue(Object value) {
        if (value == null || value instanceof Boolean || value instanceof Number || value instanceof String) {
            return value;
        }
        if (value instanceof Map) {
            return parseMap((Map<?, ?>) value);
        }
        if (value instanceof List) {
            List<Object> items = new ArrayList<>();
            for (Object item : (List<?>) value) {
                items.add(parseValue(item));
            }
            return items;
        }
        // Any other type throws here, unlike Firestore, which also takes dates, timestamps,
        // GeoPoints, blobs, document references, FieldValue sentinels and plain objects; lists
        // inside lists pass here, though Firestore rejects them.
        throw new IllegalArgumentException("Invalid data. Unsupported type: " + value.getClass().getName());
    }
}
