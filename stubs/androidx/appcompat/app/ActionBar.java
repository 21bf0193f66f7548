// Stand-in for androidx.appcompat.app.ActionBar, over the framework action bar.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

public class ActionBar {
    private final android.app.ActionBar bar;

    /**
     * Forwards to the framework bar; androidx's real ActionBar is abstract.
     */
    ActionBar(android.app.ActionBar bar) { this.bar = bar; }

    public void setBackgroundDrawable(Drawable d) { bar.setBackgroundDrawable(d); }
    public void setStackedBackgroundDrawable(Drawable d) { bar.setStackedBackgroundDrawable(d); }
    public void setTitle(CharSequence title) { bar.setTitle(title); }
    public void setDisplayShowHomeEnabled(boolean show) { bar.setDisplayShowHomeEnabled(show); }
    public void setIcon(int resId) { bar.setIcon(resId); }
}
