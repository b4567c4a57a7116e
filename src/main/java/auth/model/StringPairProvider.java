package auth.model;

/**
 * StringPairBase subtype that passes both strings to its parent unchanged.
 */
public final class StringPairProvider extends StringPairBase {
   public StringPairProvider(String first, String second) {
      super(first, second);
   }
}
