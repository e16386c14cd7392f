/*
 * Drives MainActivity under Robolectric through each detail-screen action: opening, snackbars, set
 * as wallpaper, save, share, favourite, and full screen with its ad. Tests click real views, then
 * idle the main looper so that posted work, such as image loads and snackbar timeouts, runs before
 * they assert. Bitmaps are checked against the asset files, decoded directly.
 */
package com.kipasangin.marshmellowallpapershd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.wallpaper.database.FavoriteDatabase;
import app.wallpaper.util.WallpaperState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

    /**
     * FIRST must be what the assets' list("wallpaper")[0] returns, since tests that leave
     * currentWallpaper null expect it on screen.
     */
    private static final String FIRST = "wallpaper_1.jpg";
    private static final String SECOND = "wallpaper_2.jpg";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * WallpaperState is static and outlives each activity; clearing currentWallpaper makes
     * MainActivity pick the first asset again instead of a value left by an earlier test.
     */
    @Before
    public void chooseNoWallpaper() {
        WallpaperState.currentWallpaper = null;
        WallpaperState.isFavorite = false;
    }

    /** The start: MainActivity shows the detail screen and the preview has loaded. */
    private void open() {
        // setup() runs create, start, postCreate, resume and visible; the idle then delivers the
        // preview, whose load is posted to the main looper.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * performClick runs the listener at once; the idle then runs what it posted, such as image
     * loads.
     */
    private void click(int id) {
        view(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private int favoriteIcon() {
        // The resource the start icon was created from tells the filled heart from the outlined
        // one.
        return shadowOf(((TextView) view(R.id.mb_fav)).getCompoundDrawablesRelative()[0]).getCreatedFromResId();
    }

    private Bitmap preview() {
        return ((BitmapDrawable) ((ImageView) view(R.id.iv_detailed)).getDrawable()).getBitmap();
    }

    /**
     * Checks the size and one pixel, not every pixel, because JPEG coding shifts colours. Blue,
     * green and red at (5, 5) may each differ by 6, so 0x80 against 0x86 passes and 0x80 against
     * 0x87 fails; alpha is not compared.
     */
    private void assertShows(String asset, Bitmap actual) throws IOException {
        Bitmap expected;
        try (InputStream in = activity.getAssets().open("wallpaper/" + asset)) {
            expected = BitmapFactory.decodeStream(in);
        }
        assertEquals(expected.getWidth(), actual.getWidth());
        assertEquals(expected.getHeight(), actual.getHeight());
        int want = expected.getPixel(5, 5), got = actual.getPixel(5, 5);
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(want >> shift & 0xFF, got >> shift & 0xFF, 6);
        }
    }

    /**
     * Looks only inside the snackbar container; findViewsWithText matches any text that contains
     * the message, ignoring case.
     */
    private boolean showsMessage(String message) {
        ArrayList<View> found = new ArrayList<>();
        view(R.id.container_snack).findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void opensFirstWallpaperAsFavouriteThenBackAndLeave() throws IOException {
        ContentValues row = new ContentValues();
        row.put("wallpaper", FIRST);
        // A second helper on the same favorites.db writes the row before the screen opens, so the
        // screen must read favourites at start.
        try (SQLiteDatabase db = new FavoriteDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase()) {
            db.insert("fav_wallpaper", null, row);
        }
        open();
        assertEquals(1, WallpaperState.currentNumber);
        assertShows(FIRST, preview());
        assertEquals(R.drawable.ic_baseline_favorite_24, favoriteIcon());
        assertTrue(WallpaperState.isFavorite);

        // Back only finishes the activity; isFavorite is false again only after the full teardown,
        // showing that the destroy path clears it.
        click(R.id.ib_back);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(WallpaperState.isFavorite);
    }

    @Test
    public void snackbarsQueueAndTimeOut() {
        open();
        activity.detailFragment.showSnackbar("one");
        assertTrue(showsMessage("one"));
        activity.detailFragment.showSnackbar("two");
        // A second message takes the place of the first at once, so "one" is no longer on screen.
        assertFalse(showsMessage("one"));
        assertTrue(showsMessage("two"));
        // "two" is still shown after 1400 ms and gone by 1600 ms in total, so its timeout lies
        // between them.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertTrue(showsMessage("two"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(showsMessage("two"));

        // An anchor that is a bare, detached View makes showSnackbar throw.
        activity.detailFragment.snackbarAnchor = new View(activity);
        assertThrows(IllegalArgumentException.class, () -> activity.detailFragment.showSnackbar("three"));
    }

    @Test
    public void setAsSetsTheChosenScreens() {
        // Only create() runs here; no looper idles until click, which runs the preview load
        // together with whatever the tap posted.
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        click(R.id.mb_set_as);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Set Wallpaper For", dialog.getTitle().toString());
        assertArrayEquals(new CharSequence[]{"Home Screen", "Lock Screen", "Home And Lock Screen"}, dialog.getItems());
        // Item 1 is Lock Screen, so only FLAG_LOCK gets the bitmap and the home wallpaper stays
        // null.
        dialog.clickOnItem(1);
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(activity));
        assertTrue(preview().sameAs(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)));
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));

        click(R.id.mb_set_as);
        // Item 2 sets both screens in one step.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertTrue(preview().sameAs(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertTrue(preview().sameAs(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)));
    }

    @Test
    public void saveWritesTheWallpaperAndReplacesIt() throws IOException {
        open();
        click(R.id.mb_save);
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Wallpaper/RnM");
        // The name comes from currentNumber, 1 here, not from the asset, so a second save
        // overwrites this file.
        File file = new File(folder, "Wallpaper-1.jpg");
        assertShows(FIRST, BitmapFactory.decodeFile(file.getPath()));
        // The first broadcast is the media scan for the saved file.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
        assertTrue(showsMessage("Wallpaper Has Been Saved To Your Gallery"));

        // Only the shared state changes while the preview still shows FIRST, which shows that save
        // reads the asset named by currentWallpaper at click time.
        WallpaperState.currentWallpaper = SECOND;
        click(R.id.mb_save);
        assertShows(SECOND, BitmapFactory.decodeFile(file.getPath()));
    }

    @Test
    public void shareWritesTheTempFileThenStartsTheChooser() throws IOException {
        WallpaperState.currentWallpaper = SECOND;
        open();
        view(R.id.ib_share).performClick();
        // Nothing starts before idling, because the bitmap arrives through a load posted to the
        // main looper.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("LINK: https://"));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // This is a content URI, not a file URI, so other apps read the temp file through a
        // provider; here the resolver reads it back.
        assertEquals("content", stream.getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertShows(SECOND, BitmapFactory.decodeStream(in));
        }

        // With no host the fragment can't reach its activity, and share throws
        // IllegalStateException.
        activity.detailFragment.u = null;
        assertThrows(IllegalStateException.class, () -> view(R.id.ib_share).performClick());
    }

    @Test
    public void favouriteTogglesAndSurvivesANewActivity() {
        open();
        // A separate helper on the same file sees the rows the screen writes.
        FavoriteDatabase favorites = new FavoriteDatabase(activity);
        assertEquals(R.drawable.ic_baseline_favorite_border_24, favoriteIcon());
        click(R.id.mb_fav);
        assertEquals(1, favorites.getFavorites().size());
        assertEquals(R.drawable.ic_baseline_favorite_24, favoriteIcon());
        assertTrue(showsMessage("Added To Favorite"));

        // Teardown clears isFavorite, so the filled icon after reopening must come from the
        // database.
        controller.pause().stop().destroy();
        open();
        assertEquals(R.drawable.ic_baseline_favorite_24, favoriteIcon());
        click(R.id.mb_fav);
        assertEquals(0, favorites.getFavorites().size());
        assertEquals(R.drawable.ic_baseline_favorite_border_24, favoriteIcon());
        assertTrue(showsMessage("Removed From Favorite"));
    }

    @Test
    public void fullScreenTogglesControlsShowsTheAdAndLoadsTheNext() {
        open();
        int[] controls = {R.id.ib_back, R.id.mb_set_as, R.id.mb_save, R.id.ib_share, R.id.mb_fav};
        assertNotNull(activity.rewardedAd);
        // Full screen hides every control and the overlay but not its own button, uses up the
        // loaded ad, and starts a timer.
        click(R.id.mb_full_screen);
        for (int id : controls) {
            assertEquals(View.INVISIBLE, view(id).getVisibility());
        }
        assertEquals(View.INVISIBLE, activity.overlayView.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.mb_full_screen).getVisibility());
        assertNull(activity.rewardedAd);
        assertNotNull(activity.countDownTimer);

        click(R.id.mb_full_screen);
        for (int id : controls) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
        assertEquals(View.VISIBLE, activity.overlayView.getVisibility());
        // Idling past the timer's end lets onFinish call loadAd, so an ad is there again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNotNull(activity.rewardedAd);
    }
}
