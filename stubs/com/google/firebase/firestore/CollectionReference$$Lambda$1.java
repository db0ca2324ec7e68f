// Stand-in for the continuation Firestore's CollectionReference.add chains after the write (for
// this project's build under Robolectric): passes a failure on, else returns the new document.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class CollectionReference$$Lambda$1 implements Continuation<Object, DocumentReference> {
    private final DocumentReference document;

    public CollectionReference$$Lambda$1(DocumentReference document) {
        this.document = document;
    }

    @Override
    public DocumentReference then(Task<Object> task) {
        task.getResult();
        return document;
    }
}
