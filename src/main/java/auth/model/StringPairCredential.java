/*
 * Non-final StringPairBase subtype, extended by StringPairSubCredential, that forwards both
 * strings to its parent.
 */
package auth.model;

public class StringPairCredential extends StringPairBase {
   public StringPairCredential(String first, String second) {
      super(first, second);
   }
}
