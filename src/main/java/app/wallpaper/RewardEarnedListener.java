package app.wallpaper;

import android.util.Log;

import ads.RewardedAd;

import com.kipasangin.marshmellowallpapershd.MainActivity;

/** Logs the reward; a rewarded ad shows once, so the used one is dropped. */
public class RewardEarnedListener implements RewardedAd.RewardListener {

    private final MainActivity mainActivity;

    public RewardEarnedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onReward(String type, int amount) {
        Log.d("TAG", "The user earned the reward: " + amount + " " + type);
        // Nulling the field marks the ad as used; AdTimer's onFinish is what loads a new one.
        mainActivity.rewardedAd = null;
    }
}
