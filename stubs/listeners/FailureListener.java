// Stand-in for a Mobile Ads internal callback (not served) under the name the copied classes use:
// told of a failed ad call.
package listeners;

import adview.ErrorInfo;

public interface FailureListener {
    void onFailure(ErrorInfo error);
}
