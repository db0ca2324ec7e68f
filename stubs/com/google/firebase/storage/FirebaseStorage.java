// Stand-in for Firebase's FirebaseStorage (for this project's build under Robolectric): one
// instance over a single local bucket whose files are kept in memory (see StorageReference).
package com.google.firebase.storage;

public final class FirebaseStorage {
    static final String BUCKET = "local-bucket";
    private static final FirebaseStorage instance = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return instance;
    }

    /** The reference at the path, for example "videos/a.mp4". */
    public StorageReference getReference(String path) {
        return new StorageReference(path);
    }

    /** The reference a gs://local-bucket/path URL (as given by getDownloadUrl) names. */
    public StorageReference getReferenceFromUrl(String url) {
        String prefix = "gs://" + BUCKET + "/";
        if (url == null || !url.startsWith(prefix)) {
            throw new IllegalArgumentException("Not a gs:// URL of bucket " + BUCKET + ": " + url);
        }
        return new StorageReference(url.substring(prefix.length()));
    }
}
