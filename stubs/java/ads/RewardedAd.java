// Plain stand-in for the rewarded-ad service; ads are not rebuilt. load() hands back a ready ad at
// once, with no network and no ad unit; showing it grants its reward to the listener at once.
package ads;

import android.app.Activity;

public class RewardedAd {

    public interface RewardListener {
        void onReward(String type, int amount);
    }

    public static RewardedAd load() {
        return new RewardedAd();
    }

    /** show */
    public void b(Activity activity, RewardListener listener) {
        listener.onReward("reward", 1);
    }
}
