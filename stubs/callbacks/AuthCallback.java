// Stand-in for a firebase-auth internal call callback (not served) under the name the copied
// classes use.
package callbacks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.r90;

public interface AuthCallback {
    void onResult(r90 result);

    void onStatus(Status status);
}
