package app.wallpaper.model;

/** A row of the fav_wallpaper table. */
public class FavoriteWallpaper {

    /**
     * The asset's file name, such as wallpaper_1.jpg, as the test stores it.
     */
    public String wallpaper;
}
