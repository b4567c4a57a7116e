/*
 * Runnable whose kind picks one of two actions on target. Kind 0 passes an OverlayOwner's host to
 * the app-wide overlay helper, and any other kind pauses an AdContainerView's remote ad manager.
 */
package app.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.nx;
import com.google.android.gms.internal.ads.x20;

import adview.AdContainerView;
import client.AdManagerProxy;
import client.AdViewController;
import app.ads.internal.AppGlobals;

public final class ViewActionTask
        implements Runnable
{
    public final Object target;
    public final int kind;

    public ViewActionTask(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run()
    {
        if (kind != 0) {
            AdContainerView adView = (AdContainerView) target;
            try {
                AdViewController controller = adView.controller;
                controller.getClass();
                try {
                    AdManagerProxy manager = controller.adManager;
                    // A null manager leaves nothing to pause, so the call is skipped without
                    // error.
                    if (manager != null) {
                        manager.pause();
                    }
                } catch (RemoteException e) {
                    x20.i("#007 Could not call remote method.", e);
                }
            } catch (IllegalStateException e) {
                // An IllegalStateException from the controller is reported through nx under the
                // BaseAdView.pause tag rather than thrown.
                nx.a(adView.getContext()).b("BaseAdView.pause", e);
            }
        } else {
            OverlayOwner overlay = (OverlayOwner) this.target;
            // getClass() throws NullPointerException here when target is null, before the helper
            // is reached.
            overlay.getClass();
            AppGlobals.instance.overlayHelper.handle(overlay.host);
        }
    }
}
