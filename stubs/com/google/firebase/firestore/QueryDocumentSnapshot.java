// Stand-in for Firebase's Firestore QueryDocumentSnapshot (for this project's build under
// Robolectric): one document's id and fields, and their mapping onto a class.
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.ObjectValue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

public final class QueryDocumentSnapshot {
    private final String id;
    private final ObjectValue data;

    QueryDocumentSnapshot(String id, ObjectValue data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /** A fresh copy of the fields. */
    public Map<String, Object> getData() {
        return data.getFields();
    }

    /**
     * Builds the object with its no-argument constructor and fills each property from the field of
     * the same name, through its setter or else the field itself; fields with no property are
     * skipped.
     */
    public <T> T toObject(Class<T> valueType) {
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<String, Object> field : getData().entrySet()) {
                setProperty(object, field.getKey(), field.getValue());
            }
            return object;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new RuntimeException("Could not deserialize document " + id + " to " + valueType.getName(), e);
        }
    }

    private static void setProperty(Object object, String name, Object value) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterCount() == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                // Values are set as stored, with no conversion; Firestore's mapper turns a stored
                // Long into an int or double property, which fails here.
                method.invoke(object, value);
                return;
            }
        }
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(object, value);
                    return;
                }
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
    }
}
