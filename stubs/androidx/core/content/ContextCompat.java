// Stand-in for androidx.core.content.ContextCompat.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    /**
     * Needs API 23, unlike ContextCompat.
     */
    public static int getColor(Context context, int id) { return context.getColor(id); }
}
