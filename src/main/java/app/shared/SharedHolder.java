/*
 * Holds a single b_2 instance in DEFAULT, created once when the class is initialised.
 */
package app.shared;

import za.b_2;

public final class SharedHolder {
  public static final b_2 DEFAULT;

  static {
    DEFAULT = new b_2();
  }
}
