package auth.model;

/**
 * StringPairBase subtype that passes both strings to its parent unchanged.
 */
public final class StringPairUser extends StringPairBase {
   public StringPairUser(String first, String second) {
      super(first, second);
   }
}
