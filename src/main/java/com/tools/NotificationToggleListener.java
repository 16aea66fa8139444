/*
 * Switches the daily reminder between on and off. The current state is read from the settings'
 * preferences and the opposite is written through the shared editor. The button image, the time
 * views and the alarm are then updated to match. Turning off cancels the alarm, and turning on
 * schedules it for the saved time.
 */
package com.tools;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.astro_guide.horos_cope.tarot_ultimate.R;

class NotificationToggleListener implements View.OnClickListener {
    final NotificationSettings settings;
    final SharedPreferences.Editor editor;
    final Button toggleButton;

    NotificationToggleListener(NotificationSettings settings, SharedPreferences.Editor editor,
            Button toggleButton) {
        this.settings = settings;
        this.editor = editor;
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(View v) {
        // An absent flag counts as on, so the first tap turns reminders off.
        if (settings.preferences.getBoolean("notification", true)) {
            // The editor must belong to the same preferences read above, or the next tap would see
            // the old state.
            editor.putBoolean("notification", false);
            editor.commit();
            toggleButton.setBackgroundResource(R.drawable.notif_off);
            settings.timeDisplay.setVisibility(View.INVISIBLE);
            settings.changeTimeButton.setVisibility(View.INVISIBLE);
            settings.timeLabel.setVisibility(View.INVISIBLE);
            AlarmManager notificationAlarm = (AlarmManager) settings.context
                    .getSystemService(Context.ALARM_SERVICE);
            Intent tempIntent = new Intent(settings.context, AlarmReceiver.class);
            // Uses the same broadcast intent and request code 234567 as scheduleAlarm, so it
            // matches and cancels that alarm.
            notificationAlarm.cancel(PendingIntent.getBroadcast(settings.context, 234567, tempIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT));
            Toast.makeText(
                    settings.context.getApplicationContext(),
                    settings.context.getString(R.string.notifdisabled),
                    Toast.LENGTH_SHORT).show();
            // Returning here keeps the enable branch below from running.
            return;
        }

        editor.putBoolean("notification", true);
        editor.commit();
        toggleButton.setBackgroundResource(R.drawable.notif_on);
        settings.timeDisplay.setVisibility(View.VISIBLE);
        settings.changeTimeButton.setVisibility(View.VISIBLE);
        settings.timeLabel.setVisibility(View.VISIBLE);
        NotificationSettings.scheduleAlarm(settings.context, settings.preferences);
        Toast.makeText(
                settings.context,
                settings.context.getString(R.string.notifenabled),
                Toast.LENGTH_SHORT).show();
    }
}
