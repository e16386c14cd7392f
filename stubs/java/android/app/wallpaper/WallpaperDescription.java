// Empty stand-in for an SDK 36 class: Robolectric 4.18.1's ShadowWallpaperManager names it, and the
// SDK 35 android-all jar lacks it, so without it WallpaperManager can't load under Robolectric.
package android.app.wallpaper;

public class WallpaperDescription {
}
