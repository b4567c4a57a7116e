// Stand-in for Cloud Firestore's com.google.firebase.firestore.DocumentReference (not served
// here): get, set and update of one document of the in-process store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return collectionPath + "/" + id;
    }

    public Task<DocumentSnapshot> get() {
        synchronized (firestore) {
            return Tasks.forResult(new DocumentSnapshot(id, firestore.documents(collectionPath).get(id)));
        }
    }

    /** Replaces the whole document with the fields of data (a Map or an object). */
    public Task<Void> set(Object data) {
        if (data == null) {
            throw new NullPointerException("Provided data must not be null.");
        }
        Map<String, Object> fields = DocumentMapper.toDocument(data);
        synchronized (firestore) {
            firestore.documents(collectionPath).put(id, fields);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> old = firestore.documents(collectionPath).get(id);
            if (old == null) {
                return Tasks.forException(new FirebaseFirestoreException(
                        "NOT_FOUND: No document to update: " + getPath(), FirebaseFirestoreException.Code.NOT_FOUND));
            }
            // Copy on write: snapshots taken earlier keep their values.
            Map<String, Object> fields = new LinkedHashMap<>(old);
            for (Map.Entry<String, Object> e : data.entrySet()) {
                // Each key is stored as a top-level field name exactly as given, while the real
                // update() reads a dotted name such as "a.b" as a path into nested maps.
                fields.put(e.getKey(), DocumentMapper.toValue(e.getValue()));
            }
            firestore.documents(collectionPath).put(id, fields);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }
}
