// Stand-in for firebase-auth's UserInfo interface as the copied AuthUser implements it (not served).
package auth.model;

public interface UserInfo {
    String getUid();

    String getProviderId();

    String getDisplayName();

    String getEmail();

    String getPhoneNumber();

    boolean isEmailVerified();
}
