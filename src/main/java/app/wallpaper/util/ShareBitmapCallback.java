package app.wallpaper.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/** Writes the bitmap to share to the temp file that the share intent names, then runs onSaved. */
public class ShareBitmapCallback implements Runnable {

    private final ImageSaver imageSaver;
    private final Bitmap[] bitmaps;
    public Runnable onSaved;

    public ShareBitmapCallback(ImageSaver imageSaver, Bitmap[] bitmaps) {
        this.imageSaver = imageSaver;
        this.bitmaps = bitmaps;
    }

    @Override
    public void run() {
        try {
            // bitmaps[0] must already hold the bitmap; the fixed path means each share overwrites
            // the last temp file.
            imageSaver.save(bitmaps[0], new File(Environment.getExternalStorageDirectory(), "Pictures/Wallpaper/RnM/temp/temp.jpg"));
            // Runs only after a write that succeeded; a failed write is printed and nothing
            // follows.
            onSaved.run();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
