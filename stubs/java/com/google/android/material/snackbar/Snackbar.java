// Stand-in for Material Components' Snackbar as the renamed build names it. Showing adds its view
// at the bottom of the parent; dismissing removes it. Both report to the snackbar manager.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.R;

import d.c.b.b.z.o;

public class Snackbar {

    /** The theme attributes that pick the Material content layout. */
    public static final int[] s = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    private final ViewGroup parent;
    /** The snackbar's own view; child 0 is the content. */
    public final FrameLayout c_4;
    /** Duration: -1 short, 0 long, -2 indefinite, or milliseconds. */
    public int e;
    /** The manager's callback. */
    public final o.b_2 m = new o.b_2() {
        @Override
        public void show() {
            // Shows at once; the real snackbar posts the show and animates it in.
            parent.addView(c_4, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            o.b().onShown(this);
        }

        @Override
        public void dismiss(int event) {
            parent.removeView(c_4);
            o.b().onDismissed(this);
        }
    };

    public Snackbar(ViewGroup parent, View content, SnackbarContentLayout contentViewCallback) {
        this.parent = parent;
        c_4 = new FrameLayout(parent.getContext());
        c_4.addView(content);
    }

    /** getDuration */
    public int i() {
        return e;
    }
}
