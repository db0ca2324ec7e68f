// Stand-in for Firestore's field mask (FieldMask) (for this project's build under
// Robolectric): the field paths a patch writes.
package com.google.firebase.firestore.model.mutation;

import com.google.firebase.firestore.model.FieldPath;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FieldMask {
    public final Set<FieldPath> mask;

    public FieldMask(Collection<FieldPath> paths) {
        this.mask = Collections.unmodifiableSet(new LinkedHashSet<>(paths));
    }
}
