// Stand-in for Glide's renamed CustomTarget.
package d.b.a.p.h;

import android.graphics.drawable.Drawable;

import d.b.a.p.i.b_2;

public abstract class c_2 {

    /** onResourceReady */
    public abstract void b(Object resource, b_2 transition);

    /** onLoadCleared */
    public abstract void f(Drawable placeholder);
}
