package app.wallpaper.util;

/** The wallpaper that the detail screen shows, shared between screens. */
public class WallpaperState {

    /** The asset's file name under assets/wallpaper/. */
    public static String currentWallpaper;
    /**
     * Counts from 1; the save test expects Wallpaper-1.jpg for number 1.
     */
    public static int currentNumber;
    public static boolean isFavorite;
}
