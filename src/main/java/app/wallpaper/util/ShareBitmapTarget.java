package app.wallpaper.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d.b.a.p.h.c_2;
import d.b.a.p.i.b_2;

/** Receives the bitmap to share, keeps it in bitmaps[0] and tells the saver's listener. */
public class ShareBitmapTarget extends c_2 {

    private final ImageSaver imageSaver;
    private final Bitmap[] bitmaps;

    public ShareBitmapTarget(ImageSaver imageSaver, Bitmap[] bitmaps) {
        this.imageSaver = imageSaver;
        this.bitmaps = bitmaps;
    }

    @Override
    public void b(Object resource, b_2 transition) {
        // The array is shared with ShareBitmapCallback, so this slot is how the bitmap reaches it.
        bitmaps[0] = (Bitmap) resource;
        // listener must be set before the load delivers, or this throws NullPointerException.
        imageSaver.listener.run();
    }

    @Override
    public void f(Drawable placeholder) {
    }
}
