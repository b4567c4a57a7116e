// Stand-in for Cloud Firestore's com.google.firebase.firestore.FirebaseFirestore (not served
// here): an in-process document store, empty until the app or a run writes into it. Documents
// are maps of plain values kept per collection path; objects go in and come out through
// DocumentMapper.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    /** collection path -> document id -> fields, ordered by id like the real store. */
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new TreeMap<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /** Stand-in only: empty the store. */
    public static synchronized void resetForTests() {
        instance = new FirebaseFirestore();
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty()) {
            throw new IllegalArgumentException("Provided collection path must not be null.");
        }
        return new CollectionReference(this, collectionPath);
    }

    synchronized TreeMap<String, Map<String, Object>> documents(String collectionPath) {
        return collections.computeIfAbsent(collectionPath, k -> new TreeMap<>());
    }
}
