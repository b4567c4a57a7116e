// Stand-in for a firebase-auth internal callback (not served): told of a failed call's status.
package internal;

import com.google.android.gms.common.api.Status;

public interface FailureListener {
    void onFailure(Status status);
}
