// Stand-in for Firestore's UserData (for this project's build under Robolectric): what parsing a
// document's data collects and gives.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.model.FieldPath;
import com.google.firebase.firestore.model.ObjectValue;
import com.google.firebase.firestore.model.mutation.FieldMask;
import com.google.firebase.firestore.model.mutation.FieldTransform;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class UserData {
    private UserData() {
    }

    /** Which kind of write the data being parsed is for. */
    public enum Source {
        /**
         * Firestore also has Update and Argument.
         */
        Set,
        MergeSet
    }

    /**
     * Collects the field paths and transforms found while parsing user data. Only top-level fields
     * are recorded, so the accumulator is its own root parse context.
     */
    public static final class ParseAccumulator {
        public final Source source;
        /** The field paths seen. */
        public final java.util.Set<FieldPath> fieldMask = new LinkedHashSet<>();
        /** The field transforms seen. */
        public final List<FieldTransform> fieldTransforms = new ArrayList<>();

        public ParseAccumulator(Source source) {
            this.source = source;
        }

        /** The root parse context. */
        public ParseAccumulator rootContext() {
            // Returns itself; Firestore's returns a separate ParseContext for the root path.
            return this;
        }
    }

    /** The fields, the field mask (null for a full overwrite) and the transforms. */
    public static final class ParsedSetData {
        public final ObjectValue data;
        public final FieldMask fieldMask;
        public final List<FieldTransform> fieldTransforms;

        public ParsedSetData(ObjectValue data, FieldMask mask, List<FieldTransform> transforms) {
            this.data = data;
            this.fieldMask = mask;
            this.fieldTransforms = transforms;
        }
    }
}
