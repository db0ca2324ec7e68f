// Stand-in for Firebase's StorageReference (for this project's build under Robolectric): a path in
// the local bucket. The files live in a static in-memory store (path -> bytes); putFile stores a
// local file's bytes, getFile writes them to a local file, delete removes them. Reading or
// deleting a path the store does not hold fails.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public final class StorageReference {
    private static final Map<String, byte[]> files = new HashMap<>();

    private final String path;

    StorageReference(String path) {
        this.path = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    /** Uploads the bytes of a file:// Uri to this path. */
    public Task<Void> putFile(Uri uri) {
        try (InputStream in = new FileInputStream(localFile(uri))) {
            byte[] bytes = in.readAllBytes();
            synchronized (files) {
                files.put(path, bytes);
            }
            return Tasks.forResult(null);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** The gs:// URL of the file, which FirebaseStorage.getReferenceFromUrl turns back into this reference. */
    public Task<Uri> getDownloadUrl() {
        synchronized (files) {
            if (!files.containsKey(path)) {
                return Tasks.forException(notFound());
            }
        }
        return Tasks.forResult(Uri.parse(toString()));
    }

    /** Writes the file's bytes to a file:// Uri. */
    public Task<Void> getFile(Uri uri) {
        byte[] bytes;
        synchronized (files) {
            bytes = files.get(path);
        }
        if (bytes == null) {
            return Tasks.forException(notFound());
        }
        try (OutputStream out = new FileOutputStream(localFile(uri))) {
            out.write(bytes);
            return Tasks.forResult(null);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> delete() {
        synchronized (files) {
            if (files.remove(path) == null) {
                return Tasks.forException(notFound());
            }
        }
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "gs://" + FirebaseStorage.BUCKET + "/" + path;
    }

    private FileNotFoundException notFound() {
        return new FileNotFoundException("Object does not exist at location: " + this);
    }

    private static File localFile(Uri uri) {
        if (!"file".equals(uri.getScheme())) {
            throw new IllegalArgumentException("Not a file:// Uri: " + uri);
        }
        return new File(uri.getPath());
    }
}
