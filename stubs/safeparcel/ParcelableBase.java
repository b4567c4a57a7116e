// Stand-in for play-services-basement's AbstractSafeParcelable under the name the copied
// firebase-auth classes use: a Parcelable with no file descriptors.
package safeparcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class ParcelableBase extends AbstractSafeParcelable {
}
