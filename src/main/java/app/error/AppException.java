package app.error;

import p6.h;

/**
 * Only passes the message to h and adds no fields or behaviour.
 */
public final class AppException extends h {
  public AppException(String str) {
    super(str);
  }
}
