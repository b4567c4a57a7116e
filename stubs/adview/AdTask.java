// Stand-in for a Mobile Ads internal task (not served) under the name the copied classes use: runs
// one step of an ad request runner.
package adview;

import com.google.android.gms.internal.ads.ye0;

public final class AdTask implements Runnable {
    public final ye0 runner;
    public final int kind;

    public AdTask(ye0 runner, int kind) {
        this.runner = runner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
