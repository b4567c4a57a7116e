// Stand-in for a firebase-auth internal SafeParcelable (not served): a pair of strings, made by
// StringPairCreator.
package auth.model;

import android.os.Parcelable;

public class StringPair extends StringPairBase {
    public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();

    public StringPair(String first, String second) {
        super(first, second);
    }
}
