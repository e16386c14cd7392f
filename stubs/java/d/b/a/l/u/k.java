// Stand-in for Glide's renamed DiskCacheStrategy.
package d.b.a.l.u;

public class k {

    /** ALL */
    public static final k a_4 = new k();
}
