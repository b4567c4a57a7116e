// Stand-in for the Mobile Ads internal API-level utility base (not served) that the copied
// cookie-manager providers extend; the int is its variant.
package app.ads.internal;

public class AdapterSnapGeneric {
    public final int variant;

    public AdapterSnapGeneric(int variant) {
        this.variant = variant;
    }
}
