/*
 * Sets the launcher icon badge to 1 when a broadcast arrives, but only if the launcher supports
 * badges.
 */
package com.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.welnonex.AppFlags;
import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeIconReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        if (ShortcutBadger.isBadgeCounterSupported(context)) {
            try {
                // The count is always 1, not a running total, and a failure is only logged.
                ShortcutBadger.applyCountOrThrow(context, 1);
            } catch (ShortcutBadgeException e) {
                Log.i(AppFlags.tag, "ShortcutBadger.applyCountOrThrow error: " + e);
            }
        }
    }
}
