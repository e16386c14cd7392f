/*
 * Applies the given bitmap as wallpaper for the item picked in a dialog, turning the item index
 * into WallpaperManager screen flags.
 */
package app.wallpaper.detail;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import d.b.a.p.h.c_2;

import java.io.IOException;

/** Sets the bitmap for the chosen option: 0 home screen, 1 lock screen, 2 both. */
public class WallpaperOptionListener implements DialogInterface.OnClickListener {

    /**
     * Item 2 ORs both flags, so one call sets both screens; an index beyond 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] FLAGS = {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK,
            WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK};

    private final WallpaperManager wallpaperManager;
    private final Bitmap bitmap;

    public WallpaperOptionListener(c_2 target, WallpaperManager wallpaperManager, Bitmap bitmap) {
        this.wallpaperManager = wallpaperManager;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // A null crop hint uses the whole bitmap, and true lets the system back the wallpaper
            // up.
            wallpaperManager.setBitmap(bitmap, null, true, FLAGS[which]);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
