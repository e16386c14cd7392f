/*
 * Shows one wallpaper from the app's bundled assets at full size and lets the user set it as the
 * system wallpaper, save it as a JPEG, share it, mark it as a favorite, or hide the on-screen
 * controls. B inflates the layout, starts the preview load, reads the favorites table to restore
 * the favorite look, and attaches a click handler to each of the six buttons. WallpaperState is
 * shared state: it supplies the current file name and number and holds the isFavorite flag, which
 * setFavorited, the favorite handler and C all write. Every result except a failed wallpaper set
 * is reported through showSnackbar, which needs snackbarAnchor, set in B.
 */
package app.wallpaper.detail;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.wallpaper.AdTimer;
import app.wallpaper.RewardEarnedListener;
import app.wallpaper.database.FavoriteDatabase;
import app.wallpaper.model.FavoriteWallpaper;
import app.wallpaper.util.ImageSaver;
import app.wallpaper.util.ShareBitmapCallback;
import app.wallpaper.util.ShareBitmapTarget;
import app.wallpaper.util.WallpaperState;

import c.n.a.i;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.kipasangin.marshmellowallpapershd.MainActivity;
import com.kipasangin.marshmellowallpapershd.R;

import d.b.a.b_2;
import d.b.a.g;
import d.b.a.h;
import d.b.a.l.u.k;
import d.b.a.p.e_2;
import d.c.b.b.z.o;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The views and the database helper are assigned in B and then read by the click handlers, so
 * every handler relies on B having run first.
 */
public class DetailFragment extends Fragment {

    public ImageView imageView;

    /**
     * The five buttons other than fullScreenButton are hidden and shown together. fullScreenButton
     * stays visible, so full-screen mode can always be left again.
     */
    public MaterialButton backButton, setAsButton, shareButton, saveButton, favoriteButton, fullScreenButton;
    /**
     * Replaced by a new instance on each favorite tap. Each handler closes the writable database
     * it opens.
     */
    public FavoriteDatabase favoritesHelper;
    /**
     * Starting view for the upward search in showSnackbar. Some view on its path must be a
     * CoordinatorLayout or a FrameLayout, or showSnackbar throws.
     */
    public View snackbarAnchor;
    /**
     * Starts false by Java default, so the first full-screen tap hides the controls. Each tap
     * flips it.
     */
    public boolean controlsHidden;

    /**
     * Inflates the detail layout, starts the preview load, restores the favorite look from the
     * database, and wires all six click handlers before returning the root view.
     */
    @Override
    public View B(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        View rootView = inflater.inflate(R.layout.fragment_detailed, parent, false);

        favoritesHelper = new FavoriteDatabase(j());

        imageView = rootView.findViewById(R.id.iv_detailed);

        // Load the selected wallpaper from the assets into the preview
        h requestManager = b_2.d(j());
        String wallpaperPath = "file:///android_asset/wallpaper/" + WallpaperState.currentWallpaper;
        g request = new g(requestManager.c_4, requestManager, Drawable.class, requestManager.d_4);
        request.H = wallpaperPath;
        request.K = true;
        request.u(imageView);

        backButton = rootView.findViewById(R.id.ib_back);
        setAsButton = rootView.findViewById(R.id.mb_set_as);
        saveButton = rootView.findViewById(R.id.mb_save);
        shareButton = rootView.findViewById(R.id.ib_share);
        favoriteButton = rootView.findViewById(R.id.mb_fav);
        fullScreenButton = rootView.findViewById(R.id.mb_full_screen);
        snackbarAnchor = rootView.findViewById(R.id.container_snack);

        // The cast assumes getFavorites returns an ArrayList. Any other List type would throw
        // ClassCastException here.
        ArrayList<FavoriteWallpaper> favorites = (ArrayList<FavoriteWallpaper>) favoritesHelper.getFavorites();

        // With an empty table this only logs. The button keeps its layout look, and isFavorite
        // keeps whatever value it already held.
        if(favorites.size() == 0) {
            Log.d("TAG", "NODATA");
        } else {
            for (int i = 0; i < favorites.size(); i++) {
                // Each row whose wallpaper column equals the current name calls setFavorited. A
                // duplicate row just applies the same look again, and no match leaves the button
                // unchanged.
                if(WallpaperState.currentWallpaper.equals(favorites.get(i).wallpaper)) {
                    Log.d("TAG", "MATCHED");
                    setFavorited();
                }
            }
        }

        backButton.setOnClickListener(v -> {
            // The blink starts after the back call, on a button whose screen may already be
            // leaving.
            e().onBackPressed();
            final Animation animation = AnimationUtils.loadAnimation(j(), R.anim.blink);
            backButton.startAnimation(animation);
        });

        setAsButton.setOnClickListener(v -> {

            g bitmapRequest = b_2.d(j()).i();
            // The asset is decoded again, so a tap before the preview has loaded works too.
            bitmapRequest.H = "file:///android_asset/wallpaper/" + WallpaperState.currentWallpaper;
            bitmapRequest.K = true;
            // The bitmap is handed to b below, and this handler works only from that callback.
            bitmapRequest.a(e_2.q(k.a_4)).s(new d.b.a.p.h.c_2() {

                        @Override
                        public void b(Object resource, d.b.a.p.i.b_2 transition) {

                            Bitmap wallpaper = (Bitmap) resource;
                            final WallpaperManager wallpaperManager = WallpaperManager.getInstance(DetailFragment.this.e());

                            // From API 24 the user picks home, lock or both in a three-item
                            // dialog, and WallpaperOptionListener gets the manager and bitmap to
                            // apply the choice. Older versions call setBitmap directly, and the
                            // snackbar names only the home screen.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                String[] options = {"Home Screen", "Lock Screen", "Home And Lock Screen"};
                                final d.c.b.b.o.b_2 builder = new d.c.b.b.o.b_2(DetailFragment.this.j());
                                builder.a_4.e = "Set Wallpaper For";
                                builder.a_4.c = R.drawable.ic_baseline_phone_android_24;
                                // Here this is the anonymous callback, not the fragment.
                                WallpaperOptionListener listener = new WallpaperOptionListener(this, wallpaperManager, wallpaper);
                                builder.a_4.i = options;
                                builder.a_4.k = listener;
                                builder.a().show();
                            } else {
                                try {
                                    wallpaperManager.setBitmap(wallpaper);
                                    showSnackbar("Successfully Set The Wallpaper To Your Home Screen");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void f(Drawable placeholder) {

                        }

                    });

            final Animation animation = AnimationUtils.loadAnimation(j(), R.anim.blink);
            setAsButton.startAnimation(animation);

        });

        saveButton.setOnClickListener(v -> {
            g bitmapRequest = b_2.d(j()).i();
            bitmapRequest.H = "file:///android_asset/wallpaper/" + WallpaperState.currentWallpaper;
            bitmapRequest.K = true;
            bitmapRequest.s(new d.b.a.p.h.c_2() {
                @Override
                public void b(Object resource, d.b.a.p.i.b_2 transition) {
                    Bitmap bitmap = (Bitmap) resource;
                    // Read when the bitmap arrives, not at tap time, so the file name uses
                    // whatever number WallpaperState holds at that moment.
                    int number = WallpaperState.currentNumber;
                    Context context = DetailFragment.this.j();
                    // Write the bitmap as a JPEG into the public pictures folder and ask the media scanner to index it
                    String root = Environment.getExternalStorageDirectory().toString();
                    // The folder is Pictures/Wallpaper/RnM under the external storage root. If
                    // mkdirs fails, the FileOutputStream below throws and the catch shows the
                    // failure snackbar.
                    File folder = new File(root + "/Pictures/Wallpaper/" + "RnM/");
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    // For example, currentNumber 7 gives Wallpaper-7.jpg. Saving the same
                    // wallpaper again deletes and rewrites that file instead of adding a copy.
                    String fileName = "Wallpaper-" + number + ".jpg";
                    File file = new File(folder, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        FileOutputStream stream = new FileOutputStream(file);
                        // Quality 90 out of 100. JPEG drops any alpha channel.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                        stream.flush();
                        stream.close();
                        // Sent only after the stream is closed, so the media scanner indexes a
                        // complete file and the gallery can show it.
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(file));
                        context.sendBroadcast(intent);
                        Log.d("TAG", "SaveImage: SAVED");
                        showSnackbar("Wallpaper Has Been Saved To Your Gallery");
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbar("Failed To Save The Wallpaper");
                    }
                }

                @Override
                public void f(Drawable placeholder) {

                }
            });
            final Animation animation = AnimationUtils.loadAnimation(j(), R.anim.blink);
            saveButton.startAnimation(animation);
        });

        shareButton.setOnClickListener(v -> {
            String fileLink = "file:///android_asset/wallpaper/" + WallpaperState.currentWallpaper;
            // Sharing decodes the asset again inside shareMyFile, and the chooser opens only after
            // the decoded image is written to disk.
            shareMyFile(fileLink);
            Animation animation = AnimationUtils.loadAnimation(j(), R.anim.blink);
            shareButton.startAnimation(animation);
        });

        favoriteButton.setOnClickListener( v -> {

            // A fresh helper per tap. Each branch opens a writable database, changes rows for one
            // name, and closes it.
            favoritesHelper = new FavoriteDatabase(j());

            Animation animation = AnimationUtils.loadAnimation(j(), R.anim.blink);
            favoriteButton.startAnimation(animation);

            // The in-memory flag, not the table, decides the branch, so the two must agree. B sets
            // the flag through setFavorited when a stored row matches, and C clears it.
            if(WallpaperState.isFavorite) {
                favoriteButton.setIconResource(R.drawable.ic_baseline_favorite_border_24);
                favoriteButton.setBackgroundTintList(ColorStateList.valueOf(r().getColor(R.color.white)));
                favoriteButton.setStrokeColor(ColorStateList.valueOf(r().getColor(R.color.white)));
                WallpaperState.isFavorite = false;
                SQLiteDatabase database = favoritesHelper.getWritableDatabase();
                // Deletes every row holding this name, so repeated inserts are all removed at
                // once.
                database.delete("fav_wallpaper", "wallpaper = ?", new String[]{WallpaperState.currentWallpaper});
                database.close();
                showSnackbar("Removed From Favorite");
            } else {
                setFavorited();
                SQLiteDatabase database = favoritesHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("wallpaper", WallpaperState.currentWallpaper);
                // Only the wallpaper column is written, and each add inserts a new row.
                database.insert("fav_wallpaper", null, values);
                database.close();
                showSnackbar("Added To Favorite");
            }

        });

        fullScreenButton.setOnClickListener(v -> {

            // The cast requires the host to be MainActivity. Any other host throws
            // ClassCastException.
            MainActivity mainActivity = (MainActivity) e();

            // This runs on every tap, whether hiding or showing. When the activity holds a
            // rewarded ad, the ad's b is called with a RewardEarnedListener, and a new AdTimer
            // built with 60000 and 1000 replaces countDownTimer and is started. With no ad, only a
            // log line is written.
            if (mainActivity.rewardedAd != null) {
                mainActivity.rewardedAd.b(mainActivity, new RewardEarnedListener(mainActivity));
                mainActivity.countDownTimer = new AdTimer(mainActivity, 60000, 1000);
                mainActivity.countDownTimer.start();
            } else {
                Log.d("TAG", "The rewarded ad wasn't ready yet.");
            }

            // Visibility is set before each fade, so after the animation each button stays in the
            // state set here. The activity's overlayView follows the same state as the controls.
            if (controlsHidden) {
                controlsHidden = false;
                backButton.setVisibility(View.VISIBLE);
                fadeIn(this, backButton);
                setAsButton.setVisibility(View.VISIBLE);
                fadeIn(this, setAsButton);
                saveButton.setVisibility(View.VISIBLE);
                fadeIn(this, saveButton);
                shareButton.setVisibility(View.VISIBLE);
                fadeIn(this, shareButton);
                favoriteButton.setVisibility(View.VISIBLE);
                fadeIn(this, favoriteButton);
                mainActivity.overlayView.setVisibility(View.VISIBLE);
                // zoom_in on showing and zoom_out on hiding give fullScreenButton a cue for each
                // direction.
                Animation animation = AnimationUtils.loadAnimation(j(), R.anim.zoom_in);
                fullScreenButton.startAnimation(animation);
            } else {
                controlsHidden = true;
                backButton.setVisibility(View.INVISIBLE);
                fadeOut(this, backButton);
                setAsButton.setVisibility(View.INVISIBLE);
                fadeOut(this, setAsButton);
                saveButton.setVisibility(View.INVISIBLE);
                fadeOut(this, saveButton);
                shareButton.setVisibility(View.INVISIBLE);
                fadeOut(this, shareButton);
                favoriteButton.setVisibility(View.INVISIBLE);
                fadeOut(this, favoriteButton);
                mainActivity.overlayView.setVisibility(View.INVISIBLE);
                Animation animation = AnimationUtils.loadAnimation(j(), R.anim.zoom_out);
                fullScreenButton.startAnimation(animation);
            }

        });

        return rootView;
    }

    /**
     * Clears the shared favorite flag, so the next detail screen starts not favorited until B
     * finds a matching row.
     */
    @Override
    public void C() {
        super.C();
        WallpaperState.isFavorite = false;
    }

    /**
     * The shared file is the fixed path temp/temp.jpg, handed on through the FileProvider. The
     * chooser starts only once ShareBitmapTarget and ShareBitmapCallback have written it.
     */
    private void shareMyFile(String fileName) {
        final ImageSaver imageSaver = new ImageSaver();
        // A one-element array lets ShareBitmapTarget and ShareBitmapCallback share the decoded
        // bitmap between them.
        final Bitmap[] bitmaps = new Bitmap[1];
        g bitmapRequest = b_2.d(e()).i();
        // Here the path is parsed into a Uri, unlike the plain strings the other loads assign.
        bitmapRequest.H = Uri.parse(fileName);
        bitmapRequest.K = true;
        bitmapRequest.s(new ShareBitmapTarget(imageSaver, bitmaps));
        imageSaver.listener = new ShareBitmapCallback(imageSaver, bitmaps);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // java.io.File collapses the doubled slash from "/RnM/" + "/temp", so this names
        // Pictures/Wallpaper/RnM/temp/temp.jpg. getUriForFile throws IllegalArgumentException if
        // the FileProvider is not configured to serve that path.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(j(), "com.kipasangin.marshmellowallpapershd.fileprovider", new File(Environment.getExternalStorageDirectory().toString() + "/Pictures/Wallpaper/RnM/" + "/temp" + "/temp.jpg")));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "Check out this awesome wallpaper!!! " + "\n" + "\n" + "LINK: " + "https://play.google.com/store/apps/developer?id=SampleStudio");
        // Lets the receiving app read the content Uri without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "Share via");
        // Start the chooser through the fragment's host once the file is written
        i host = u;
        // Checked at tap time, so a detached fragment fails here instead of when the file write
        // finishes.
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        ((ShareBitmapCallback) imageSaver.listener).onSaved = () -> host.n(this, chooser, -1, null);
    }

    public void showSnackbar(final String message) {
        // Find the nearest CoordinatorLayout or content frame to attach the snackbar to
        View view = snackbarAnchor;
        ViewGroup parent = null;
        // Walks up from snackbarAnchor. A CoordinatorLayout is taken at once, and the content
        // FrameLayout also ends the walk. Any other FrameLayout is remembered while the walk goes
        // on, so it is used only if neither is reached.
        while (true) {
            if (view instanceof CoordinatorLayout) {
                parent = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parent = (ViewGroup) view;
                    break;
                }
                parent = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof View) {
                    view = (View) viewParent;
                } else {
                    view = null;
                }
            }
            if (view == null) {
                break;
            }
        }
        // This happens when no CoordinatorLayout or FrameLayout lies on the path, for example when
        // the anchor is null because B has not run.
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The mtrl layout is used only when both style attributes resolve. A value of -1 marks one
        // that is missing.
        TypedArray attributes = parent.getContext().obtainStyledAttributes(Snackbar.s);
        int buttonStyle = attributes.getResourceId(0, -1);
        int textViewStyle = attributes.getResourceId(1, -1);
        attributes.recycle();
        boolean hasButtonStyle = buttonStyle != -1 && textViewStyle != -1;
        SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(hasButtonStyle
                ? R.layout.mtrl_layout_snackbar_include
                : R.layout.design_layout_snackbar_include, parent, false);
        final Snackbar snackbar = new Snackbar(parent, content, content);
        ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getMessageView().setText(message);
        // Short duration
        snackbar.e = -1;

        // Queue the snackbar with the snackbar manager
        o manager = o.b();
        int duration = snackbar.i();
        o.b_2 callback = snackbar.m;
        // Under the manager's lock there are two cases. If the callback owns the current record,
        // that record gets the new duration, its pending messages are removed, and g is called.
        // Otherwise the callback's next record is reused or created with this duration, and h runs
        // when there is no current record or a(current, 4) returns false.
        synchronized (manager.a) {
            if (manager.c(callback)) {
                o.c_2 current = manager.c;
                current.b = duration;
                manager.b.removeCallbacksAndMessages(current);
                manager.g(manager.c);
            } else {
                if (manager.d(callback)) {
                    manager.d.b = duration;
                } else {
                    manager.d = new o.c_2(duration, callback);
                }
                o.c_2 current = manager.c;
                if (current == null || !manager.a(current, 4)) {
                    manager.c = null;
                    manager.h();
                }
            }
        }
    }

    /**
     * Only plays the animation. The caller sets visibility first, so the final state comes from
     * setVisibility, not from the fade.
     */
    public static void fadeIn(DetailFragment fragment, MaterialButton button) {
        final Animation animation = AnimationUtils.loadAnimation(fragment.j(), R.anim.fade_in);
        button.startAnimation(animation);
    }

    /**
     * Same as fadeIn with the fade_out animation. The view has already been made invisible by the
     * caller.
     */
    public static void fadeOut(DetailFragment fragment, MaterialButton button) {
        final Animation animation = AnimationUtils.loadAnimation(fragment.j(), R.anim.fade_out);
        button.startAnimation(animation);
    }

    /**
     * Used both when B finds a stored match and when the user adds a favorite, so both paths get
     * the same look and flag. It writes nothing to the database.
     */
    public final void setFavorited() {
        favoriteButton.setIconResource(R.drawable.ic_baseline_favorite_24);
        favoriteButton.setIconTint(ColorStateList.valueOf(r().getColor(R.color.black)));
        favoriteButton.setBackgroundTintList(ColorStateList.valueOf(r().getColor(R.color.swat_pink)));
        favoriteButton.setStrokeColor(ColorStateList.valueOf(r().getColor(R.color.swat_pink)));
        WallpaperState.isFavorite = true;
    }

}
