// Stand-in for Firestore's document key (minified name g) (for this project's build under
// Robolectric): a collection path and a document id.
package g.b.d.e.d;

public final class g_2 {
    public final String collectionPath;
    public final String id;

    public g_2(String collectionPath, String id) {
        this.collectionPath = collectionPath;
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g_2
                && ((g_2) other).collectionPath.equals(collectionPath) && ((g_2) other).id.equals(id);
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
