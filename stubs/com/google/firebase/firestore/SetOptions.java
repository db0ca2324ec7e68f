// Stand-in for Firebase's Firestore SetOptions (for this project's build under Robolectric): only
// OVERWRITE (replace the whole document) is offered.
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.mutation.FieldMask;

public final class SetOptions {
    /**
     * Unlike Firebase, no merge() options exist.
     */
    public static final SetOptions OVERWRITE = new SetOptions(false, null);

    public final boolean merge;
    private final FieldMask fieldMask;

    private SetOptions(boolean merge, FieldMask fieldMask) {
        this.merge = merge;
        this.fieldMask = fieldMask;
    }

    /** The fields a merge writes, or null for all the given ones. */
    public FieldMask getFieldMask() {
        return fieldMask;
    }
}
