// Stand-in for Cloud Firestore's com.google.firebase.firestore.CollectionReference (not served
// here): a collection of the in-process store.
package com.google.firebase.firestore;

import java.util.Collections;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath, Collections.emptyList(), Collections.emptyList(), Long.MAX_VALUE);
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null || documentPath.isEmpty()) {
            throw new IllegalArgumentException("Provided document path must not be null.");
        }
        return new DocumentReference(firestore, collectionPath, documentPath);
    }
}
