/*
 * StringPairCredential subtype that adds nothing and forwards both strings upward.
 */
package auth.model;

public final class StringPairSubCredential extends StringPairCredential {
   public StringPairSubCredential(String first, String second) {
      super(first, second);
   }
}
