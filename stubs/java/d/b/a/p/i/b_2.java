// Stand-in for Glide's renamed Transition.
package d.b.a.p.i;

public interface b_2 {
}
