// Stand-in for androidx.fragment: play-services-tasks only checks whether an Activity is one (it is not).
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
