package app.wallpaper.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes bitmaps as JPEG files; listener is told when a loaded bitmap is ready to write. */
public class ImageSaver {

    public Runnable listener;

    public void save(Bitmap bitmap, File file) throws IOException {
        // Creates any missing folders before the stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // Quality 90 of 100; an existing file is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
    }
}
