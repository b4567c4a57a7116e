// Stand-in for a Mobile Ads internal chain callback (not served) under the name the copied classes
// use.
package callbacks;

import com.google.android.gms.internal.ads.ds1;
import com.google.android.gms.internal.ads.ye0;

public final class ChainCallback {
    public final int kind;
    public final ye0 runner;
    public final ds1 callback;

    public ChainCallback(int kind, ye0 runner, ds1 callback) {
        this.kind = kind;
        this.runner = runner;
        this.callback = callback;
    }
}
