// Stand-in for Material Components' renamed SnackbarManager: one snackbar shows at a time, the
// next one waits, and each shown one is dismissed when its duration has run.
package d.c.b.b.z;

import android.os.Handler;
import android.os.Looper;

public class o {

    /** The snackbar's side of the manager. */
    public interface b_2 {
        void show();

        void dismiss(int event);
    }

    /** A queued snackbar: its duration b and its callback. */
    public static class c_2 {
        /**
         * Held strongly, unlike Material's manager, which keeps a weak reference and skips a
         * snackbar that has been collected.
         */
        final b_2 callback;
        public int b;

        public c_2(int duration, b_2 callback) {
            b = duration;
            this.callback = callback;
        }
    }

    private static final int DISMISS_EVENT_TIMEOUT = 2;
    private static o instance;

    public final Object a = new Object();
    public final Handler b = new Handler(Looper.getMainLooper());
    /** The current and the next snackbar. */
    public c_2 c, d;

    public static synchronized o b() {
        if (instance == null) {
            instance = new o();
        }
        return instance;
    }

    public boolean c(b_2 callback) {
        return c != null && c.callback == callback;
    }

    public boolean d(b_2 callback) {
        return d != null && d.callback == callback;
    }

    /** Schedules the record's timeout: -1 short, 0 long, -2 never, else that many ms. */
    public void g(c_2 record) {
        if (record.b == -2) {
            return;
        }
        long delay = record.b > 0 ? record.b : record.b == -1 ? 1500 : 2750;
        b.removeCallbacksAndMessages(record);
        b.postDelayed(() -> {
            synchronized (a) {
                if (c == record || d == record) {
                    a(record, DISMISS_EVENT_TIMEOUT);
                }
            }
        }, record, delay);
    }

    /** Asks the record's snackbar to dismiss; says whether it could. */
    public boolean a(c_2 record, int event) {
        b.removeCallbacksAndMessages(record);
        record.callback.dismiss(event);
        // Always true here.
        return true;
    }

    /** Makes the next record current and shows it. */
    public void h() {
        if (d != null) {
            c = d;
            d = null;
            c.callback.show();
        }
    }

    public void onShown(b_2 callback) {
        synchronized (a) {
            if (c(callback)) {
                g(c);
            }
        }
    }

    public void onDismissed(b_2 callback) {
        synchronized (a) {
            if (c(callback)) {
                c = null;
                h();
            }
        }
    }
}
