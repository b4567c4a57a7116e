package app.monetization;

import android.util.Log;

import androidx.fragment.app.a0_2;

/**
 * Callback for an ad shown on demand. It clears only its own holder and, unlike RewardAdCallback,
 * starts no reload.
 */
public class HolderAdCallback extends a0_2 {
    @Override
    public void A0() {
        Log.d("AdMob", "Ad recorded an impression.");
    }

    @Override
    public void C0() {
        Log.d("AdMob", "Ad showed fullscreen content.");
    }

    @Override
    public void w0() {
        Log.d("AdMob", "Add was clicked");
    }

    @Override
    public void x0() {
        Log.d("AdMob", "Ad dismissed fullscreen content.");
        // The holder keeps no reference to a finished ad.
        holder.a = null;
    }

    @Override
    public void z0(e3.a error) {
        // Called when ad fails to show.
        Log.e("AdMob", "Ad failed to show fullscreen content.");
        holder.a = null;
    }
    public final ob.u_2<v3.b_2> holder;
    public HolderAdCallback(ob.u_2<v3.b_2> h) {
        holder = h;
    }
}
