package app.error;

import com.google.firebase.FirebaseException;

/**
 * Only passes the message to FirebaseException and adds no fields or behaviour.
 */
public final class AppException extends FirebaseException {
  public AppException(String message) {
    super(message);
  }
}
