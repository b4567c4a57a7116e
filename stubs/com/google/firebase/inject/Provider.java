// Stand-in for Firebase components (com.google.firebase:firebase-components), public API: inject.Provider.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
