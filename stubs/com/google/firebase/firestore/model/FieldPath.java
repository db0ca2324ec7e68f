// Stand-in for Firestore's field path (FieldPath) (for this project's build under
// Robolectric): the segments leading to a field, for example ["a", "b"] for "a.b".
package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FieldPath {
    private final List<String> segments;

    public FieldPath(List<String> segments) {
        // Rejects an empty path, which Firestore's FieldPath allows as its empty path.
        if (segments.isEmpty() || segments.contains(null) || segments.contains("")) {
            throw new IllegalArgumentException("Invalid field path: " + segments);
        }
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    /** Parses a dot-separated path such as "a.b". */
    public static FieldPath fromDotted(String path) {
        return new FieldPath(Arrays.asList(path.split("\\.", -1)));
    }

    public List<String> segments() {
        return segments;
    }

    /** Whether this path is a prefix of (or equal to) the other. */
    public boolean isPrefixOf(FieldPath other) {
        return other.segments.size() >= segments.size()
                && other.segments.subList(0, segments.size()).equals(segments);
    }

    /** The canonical string: segments joined by dots, quoting any that is not a plain name. */
    public String canonicalString() {
        StringBuilder out = new StringBuilder();
        for (String segment : segments) {
            if (out.length() > 0) {
                out.append('.');
            }
            if (segment.matches("[a-zA-Z_][a-zA-Z_0-9]*")) {
                out.append(segment);
            } else {
                out.append('`').append(segment.replace("\\", "\\\\").replace("`", "\\`")).append('`');
            }
        }
        return out.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FieldPath && ((FieldPath) other).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return canonicalString();
    }
}
