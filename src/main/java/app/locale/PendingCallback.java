package app.locale;

/**
 * Defers delivery of payload to owner.target, but only if no dispatch is in progress when it runs.
 */
public final class PendingCallback implements Runnable {
    public final com.google.firebase.firestore.FirebaseFirestoreException listener;
    public final EventRelay owner;
    public final Object payload;

    public PendingCallback(EventRelay owner, Object payload, com.google.firebase.firestore.FirebaseFirestoreException listener) {
        this.owner = owner;
        this.payload = payload;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventRelay owner = this.owner;
        Object payload = this.payload;
        com.google.firebase.firestore.FirebaseFirestoreException listener = this.listener;
        // The flag is read when run executes, not at construction, so a dispatch that starts in
        // the meantime drops this delivery.
        if (owner.dispatchInProgress) {
            return;
        }
        owner.target.deliver(payload, listener);
    }
}
