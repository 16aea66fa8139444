/*
 * On a broadcast, posts a notification with a custom layout that shows the saved sign's icon, a
 * title and a body, and opens Splash when tapped. It then sends a broadcast to BadgeIconReceiver
 * to set the launcher badge.
 */
package com.tools;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.welnonex.Splash;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import app.horoscope.ZodiacSigns;

public class AlarmReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 234567, so the
        // new one is the one used.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 234567, new Intent(context, Splash.class), PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        context.getResources();
        RemoteViews rViews = new RemoteViews(context.getPackageName(), R.layout.notif_background);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "234567");
        // 888 marks that no sign was chosen, which shows the generic large icon; otherwise the
        // stored index picks an entry from signIconIds.
        int zodiacIndex = sharedPrefs.getInt("lastsignchosen", 888);
        rViews.setImageViewResource(R.id.ivicon, zodiacIndex != 888 ? ZodiacSigns.signIconIds().get(zodiacIndex) : R.mipmap.icon_notif_large);
        rViews.setCharSequence(R.id.tvtitle, "setText", context.getString(R.string.NotificationDefaultTitle));
        rViews.setCharSequence(R.id.tvbody, "setText", context.getString(R.string.NotificationBody));
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setSmallIcon(R.mipmap.icon_notif);
        // The title and the text both come from the saved "horosnotif" string, and fall back to
        // the default title when none is stored.
        mBuilder.setContentTitle(sharedPrefs.getString("horosnotif", context.getString(R.string.NotificationDefaultTitle)));
        // The decorated style shows the custom RemoteViews inside the standard notification frame.
        mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        mBuilder.setContent(rViews);
        mBuilder.setContentText(sharedPrefs.getString("horosnotif", context.getString(R.string.NotificationDefaultTitle)));
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setAutoCancel(true);
        // The fixed id makes each alarm replace the previous notification rather than add another.
        mNotifyMgr.notify(234567, mBuilder.build());
        // The explicit intent is delivered to BadgeIconReceiver in this app.
        context.sendBroadcast(new Intent(context, BadgeIconReceiver.class));
    }
}
