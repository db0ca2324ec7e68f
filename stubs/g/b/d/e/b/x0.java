// Stand-in for Firestore's user-data source (minified name x0) (for this project's build under
// Robolectric): which kind of write the data being parsed is for.
package g.b.d.e.b;

public enum x0 {
    Set,
    MergeSet
}
