// Stand-in for androidx.core.app.NotificationCompat, over the framework Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat {
    public static class Builder {
        private final Notification.Builder b;

        /**
         * Needs API 26, while NotificationCompat also works below that and ignores the channel.
         */
        public Builder(Context context, String channelId) { b = new Notification.Builder(context, channelId); }

        public Builder setSmallIcon(int icon) { b.setSmallIcon(icon); return this; }
        public Builder setLargeIcon(Bitmap icon) { b.setLargeIcon(icon); return this; }
        public Builder setContentTitle(CharSequence t) { b.setContentTitle(t); return this; }
        public Builder setContentText(CharSequence t) { b.setContentText(t); return this; }
        public Builder setAutoCancel(boolean a) { b.setAutoCancel(a); return this; }
        public Builder setSound(Uri sound) { b.setSound(sound); return this; }
        public Builder setContentIntent(PendingIntent i) { b.setContentIntent(i); return this; }
        public Builder setPriority(int p) { b.setPriority(p); return this; }
        public Notification build() { return b.build(); }
    }
}
