// Stand-in for Glide's renamed RequestOptions.
package d.b.a.p;

import d.b.a.l.u.k;

public class e_2 {

    /** diskCacheStrategyOf */
    public static e_2 q(k strategy) {
        return new e_2();
    }
}
