/*
 * StringPairBase subtype that passes both strings to its parent unchanged.
 */
package auth.model;

public final class StringPairAccount extends StringPairBase {
   public StringPairAccount(String first, String second) {
      super(first, second);
   }
}
