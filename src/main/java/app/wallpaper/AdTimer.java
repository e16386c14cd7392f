/*
 * Counts down once and, at the end, has MainActivity load a new rewarded ad; ticks do nothing, so
 * only the total time matters.
 */
package app.wallpaper;

import android.os.CountDownTimer;

import com.kipasangin.marshmellowallpapershd.MainActivity;

/** Loads the next rewarded ad once its time has run. */
public class AdTimer extends CountDownTimer {

    private final MainActivity mainActivity;

    public AdTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        mainActivity.loadAd();
    }
}
