/*
 * Abstract subtype of AuthCredential that declares no members of its own.
 */
package auth.model;

public abstract class AuthCredentialBase extends AuthCredential {
}
