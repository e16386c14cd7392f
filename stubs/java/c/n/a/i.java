// Stand-in for the renamed AndroidX FragmentHostCallback: the activity that hosts a fragment.
package c.n.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class i {

    public final Activity a;

    public i(Activity activity) {
        a = activity;
    }

    /** onStartActivityFromFragment; a request code of -1 wants no result. */
    public void n(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        // AndroidX throws unless requestCode is -1; this passes any code on.
        a.startActivityForResult(intent, requestCode, options);
    }
}
