package auth.model;

/**
 * StringPairBase subtype that passes both strings to its parent unchanged.
 */
public final class StringPairSession extends StringPairBase {
   public StringPairSession(String first, String second) {
      super(first, second);
   }
}
