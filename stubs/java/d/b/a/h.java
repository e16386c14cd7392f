// Stand-in for Glide's renamed RequestManager.
package d.b.a;

import android.content.Context;
import android.graphics.Bitmap;

public class h {

    public final b_2 c_4;
    public final Context d_4;

    public h(b_2 glide, Context context) {
        c_4 = glide;
        d_4 = context;
    }

    /** asBitmap */
    public g i() {
        return new g(c_4, this, Bitmap.class, d_4);
    }
}
