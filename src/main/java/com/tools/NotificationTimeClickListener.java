/*
 * Opens a 24-hour time picker preset to the saved reminder time, using the passed defaults when
 * nothing is saved. The dialog is stored on the settings object so the time-set listener can hide
 * it after a pick.
 */
package com.tools;

import android.app.TimePickerDialog;
import android.view.View;

import com.astro_guide.horos_cope.tarot_ultimate.R;

class NotificationTimeClickListener implements View.OnClickListener {
    final NotificationSettings settings;
    final int hour;
    final int minute;

    NotificationTimeClickListener(NotificationSettings settings, int hour, int minute) {
        this.settings = settings;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void onClick(View v) {
        // settings.new binds the listener to this settings instance, whose time view it updates.
        settings.timePickerDialog = new TimePickerDialog(
                v.getContext(),
                R.style.AppThemeLight,
                settings.new NotificationTimeSetListener(settings.context, settings.preferences),
                settings.preferences.getInt("notifhour", hour),
                settings.preferences.getInt("notifmin", minute),
                true);
        settings.timePickerDialog.show();
    }
}
