// Stand-in for Material Components' renamed MaterialAlertDialogBuilder: hands on to the
// platform's AlertDialog.Builder.
package d.c.b.b.o;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class b_2 {

    /** The dialog's parameters: title e, icon c, items i and their listener k. */
    public static class Params {
        public CharSequence e;
        public int c;
        public CharSequence[] i;
        public DialogInterface.OnClickListener k;
    }

    private final Context context;
    public final Params a_4 = new Params();

    public b_2(Context context) {
        this.context = context;
    }

    /** create */
    public AlertDialog a() {
        return new AlertDialog.Builder(context)
                .setTitle(a_4.e)
                .setIcon(a_4.c)
                .setItems(a_4.i, a_4.k)
                .create();
    }
}
