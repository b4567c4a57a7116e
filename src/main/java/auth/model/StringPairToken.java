package auth.model;

/**
 * StringPairBase subtype that passes both strings to its parent unchanged.
 */
public final class StringPairToken extends StringPairBase {
   public StringPairToken(String first, String second) {
      super(first, second);
   }
}
