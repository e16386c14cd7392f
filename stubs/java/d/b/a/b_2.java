// Stand-in for Glide as the shrunk, renamed build that DetailFragment calls it: the entry point.
package d.b.a;

import android.content.Context;

public class b_2 {

    /** with(context): a request manager for that context. */
    public static h d(Context context) {
        return new h(new b_2(), context);
    }
}
