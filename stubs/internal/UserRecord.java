// Stand-in for a firebase-auth internal record (not served) that the copied AuthUser names as a
// result type; nothing in the app builds one.
package internal;

public class UserRecord {
}
