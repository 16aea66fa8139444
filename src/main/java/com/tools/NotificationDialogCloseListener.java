/*
 * Close handler for the notification dialog: it dismisses the dialog, then re-arms the daily alarm
 * if notifications are enabled, so a newly picked time takes effect.
 */
package com.tools;

import android.app.Dialog;
import android.view.View;

class NotificationDialogCloseListener implements View.OnClickListener {
    final NotificationSettings settings;
    final Dialog dialog;

    NotificationDialogCloseListener(NotificationSettings settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        NotificationSettings.rescheduleIfEnabled(settings.context, settings.preferences);
    }
}
