// Stand-in for Tink's HmacParameters.Builder as R8 named it inside firebase-auth (not served): key
// size, tag size, hash type and variant.
package builders;

import com.google.android.gms.internal.firebase_auth_api.ed_2;
import com.google.android.gms.internal.firebase_auth_api.fd_2;
import com.google.android.gms.internal.firebase_auth_api.gd_2;

public final class ParametersBuilder {
    public int keySize;
    public int tagSize;
    public ed_2 hashType;
    public fd_2 variant;

    public ParametersBuilder(int unused) {
    }

    public gd_2 build() {
        if (keySize < 16) {
            throw new IllegalArgumentException("Invalid key size " + keySize + "; only 16 bytes and more are supported");
        }
        if (hashType == null || variant == null) {
            throw new IllegalArgumentException("hash type and variant are required");
        }
        if (tagSize < 10) {
            throw new IllegalArgumentException("Invalid tag size " + tagSize);
        }
        return new gd_2(keySize, tagSize, hashType, variant);
    }
}
