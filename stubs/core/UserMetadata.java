// Stand-in for firebase-auth's user metadata record (not served) as the copied AuthUser names it:
// account creation and last sign-in times in milliseconds.
package core;

public class UserMetadata {
    public final long creationTimestamp;
    public final long lastSignInTimestamp;

    public UserMetadata(long creationTimestamp, long lastSignInTimestamp) {
        this.creationTimestamp = creationTimestamp;
        this.lastSignInTimestamp = lastSignInTimestamp;
    }
}
