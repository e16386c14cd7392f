/*
 * Stores favourite wallpaper names in a SQLite table created on first open; getFavorites reads
 * every row back as FavoriteWallpaper objects.
 */
package app.wallpaper.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.wallpaper.model.FavoriteWallpaper;

import java.util.ArrayList;
import java.util.List;

/** The favourite wallpapers, one row each in fav_wallpaper. */
public class FavoriteDatabase extends SQLiteOpenHelper {

    public FavoriteDatabase(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id aliases the rowid, so inserts that leave it out get a new number; nothing stops the
        // same wallpaper being stored twice.
        db.execSQL("CREATE TABLE fav_wallpaper (id INTEGER PRIMARY KEY, wallpaper TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<FavoriteWallpaper> getFavorites() {
        ArrayList<FavoriteWallpaper> favorites = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // With no selection every row comes back, in no guaranteed order.
        try (Cursor cursor = db.query("fav_wallpaper", new String[]{"wallpaper"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                FavoriteWallpaper favorite = new FavoriteWallpaper();
                favorite.wallpaper = cursor.getString(0);
                favorites.add(favorite);
            }
        } finally {
            // The cursor is already closed by this point; each call opens the database again.
            db.close();
        }
        return favorites;
    }
}
