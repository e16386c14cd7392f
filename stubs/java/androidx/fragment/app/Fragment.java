// Stand-in for AndroidX Fragment as the shrunk, renamed build that DetailFragment was compiled
// against names it. Only the members that DetailFragment calls are here.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.n.a.i;

public class Fragment {

    /** The host; null while the fragment is detached. */
    public i u;

    /** onCreateView */
    public View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onDestroyView */
    public void C() {
    }

    /** getContext */
    public Context j() {
        return e();
    }

    /** getActivity */
    public Activity e() {
        return u == null ? null : u.a;
    }

    /** getResources */
    public Resources r() {
        // Detached, this throws NullPointerException; AndroidX throws IllegalStateException
        // instead.
        return j().getResources();
    }
}
