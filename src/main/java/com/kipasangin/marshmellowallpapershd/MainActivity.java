/*
 * Hosts DetailFragment by hand, with no fragment manager: it builds the fragment's view into
 * R.id.container and calls its teardown on destroy. Its public fields are shared with helpers:
 * RewardEarnedListener clears rewardedAd after a reward, and AdTimer refills it through loadAd.
 */
package com.kipasangin.marshmellowallpapershd;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import ads.RewardedAd;

import app.wallpaper.detail.DetailFragment;
import app.wallpaper.util.WallpaperState;

import c.n.a.i;

import java.io.IOException;

/** Shows the detail screen for the chosen wallpaper. */
public class MainActivity extends Activity {

    public View overlayView;
    public RewardedAd rewardedAd;
    public CountDownTimer countDownTimer;
    DetailFragment detailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        overlayView = findViewById(R.id.overlay);
        // Runs before the fragment is built, so an ad is ready when its controls first appear.
        loadAd();
        // The list screen that chooses a wallpaper is not part of this program: take the first one.
        if (WallpaperState.currentWallpaper == null) {
            try {
                // The first listed asset is used; an empty listing throws
                // ArrayIndexOutOfBoundsException, and a listing error becomes
                // IllegalStateException.
                WallpaperState.currentWallpaper = getAssets().list("wallpaper")[0];
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            WallpaperState.currentNumber = 1;
        }
        detailFragment = new DetailFragment();
        // The host must be set before B runs, since the fragment reaches its activity, context and
        // resources through u.
        detailFragment.u = new i(this);
        ViewGroup container = findViewById(R.id.container);
        container.addView(detailFragment.B(getLayoutInflater(), container, savedInstanceState));
    }

    public void loadAd() {
        rewardedAd = RewardedAd.load();
    }

    @Override
    protected void onDestroy() {
        detailFragment.C();
        super.onDestroy();
    }
}
