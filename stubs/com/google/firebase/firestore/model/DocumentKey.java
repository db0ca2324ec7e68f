// Stand-in for Firestore's document key (DocumentKey) (for this project's build under
// Robolectric): a collection path and a document id.
package com.google.firebase.firestore.model;

public final class DocumentKey {
    public final String collectionPath;
    public final String id;

    public DocumentKey(String collectionPath, String id) {
        this.collectionPath = collectionPath;
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentKey
                && ((DocumentKey) other).collectionPath.equals(collectionPath) && ((DocumentKey) other).id.equals(id);
    }

    @Override
    public int hashCode() {
        return collectionPath.hashCode() * 31 + id.hashCode();
    }

    @Override
    public String toString() {
        return collectionPath + "/" + id;
    }
}
