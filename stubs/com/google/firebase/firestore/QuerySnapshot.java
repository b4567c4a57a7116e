// Stand-in for Cloud Firestore's com.google.firebase.firestore.QuerySnapshot (not served here).
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.List;

/**
 * Wraps a given document list read-only; unlike Firestore's QuerySnapshot, it has no query,
 * metadata or document changes.
 */
public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = Collections.unmodifiableList(documents);
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }
}
