// Stand-in for a firebase-auth internal error mapper (not served) under the name the copied
// classes use: turns a message into a failed Status.
package errors;

import com.google.android.gms.common.api.Status;

public final class StatusMapper {
    private StatusMapper() {}

    public static Status fromMessage(String message) {
        return new Status(17499, message);
    }
}
