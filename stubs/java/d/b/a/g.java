// Stand-in for Glide's renamed RequestBuilder. The model H, a file:///android_asset/ address as a
// String or Uri, is read from the app's assets. The result is delivered later on the main thread;
// a load that fails is logged only.
package d.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import d.b.a.p.e_2;
import d.b.a.p.h.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.function.Consumer;

public class g {

    private static final String ASSET_PREFIX = "/android_asset/";

    private final Context context;
    /** The model to load. */
    public Object H;
    /** Whether H is set. */
    public boolean K;

    public g(b_2 glide, h requestManager, Class<?> resourceClass, Context context) {
        this.context = context;
    }

    /** apply(options); nothing is cached here, so the options change no result. */
    public g a(e_2 options) {
        return this;
    }

    /** into(imageView) */
    public void u(ImageView view) {
        load(bitmap -> view.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap)));
    }

    /** into(target) */
    public void s(c_2 target) {
        load(bitmap -> target.b(bitmap, null));
    }

    /**
     * K goes unchecked; Glide throws IllegalArgumentException when into comes before load.
     */
    private void load(Consumer<Bitmap> deliver) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                deliver.accept(decode());
            } catch (Exception e) {
                Log.w("Glide", "Load failed for " + H, e);
            }
        });
    }

    private Bitmap decode() throws IOException {
        String path = Uri.parse(String.valueOf(H)).getPath();
        try (InputStream in = context.getAssets().open(path.substring(ASSET_PREFIX.length()))) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Can't decode " + H);
            }
            return bitmap;
        }
    }
}
