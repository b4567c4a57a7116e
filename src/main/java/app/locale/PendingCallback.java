/*
 * Holds a payload and a Firestore error captured at construction, and when run, passes both to the
 * target of its owner unless the owner is already dispatching.
 */
package app.locale;

public final class PendingCallback implements Runnable {
    public final com.google.firebase.firestore.FirebaseFirestoreException error;
    public final EventRelay owner;
    public final Object payload;

    public PendingCallback(EventRelay owner, Object payload, com.google.firebase.firestore.FirebaseFirestoreException error) {
        this.owner = owner;
        this.payload = payload;
        this.error = error;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The flag is read when run() executes, not when the callback is built.
        if (owner.dispatchInProgress) {
            return;
        }
        owner.target.deliver(payload, error);
    }
}
