// Stand-in for a Mobile Ads internal ad overlay (not served) under the name the copied classes
// use: its host and its cancel hook.
package app.ads.internal;

public class OverlayOwner {
    public Object host;

    public void onDialogCancelled() {
    }
}
