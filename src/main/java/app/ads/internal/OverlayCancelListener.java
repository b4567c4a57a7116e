/*
 * Relays a dialog's cancel event to the OverlayOwner given at construction by calling its
 * onDialogCancelled; the dialog argument is ignored.
 */
package app.ads.internal;

import android.content.DialogInterface;

public final class OverlayCancelListener implements DialogInterface.OnCancelListener {
    public final OverlayOwner overlay;

    public OverlayCancelListener(OverlayOwner overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        overlay.onDialogCancelled();
    }
}
