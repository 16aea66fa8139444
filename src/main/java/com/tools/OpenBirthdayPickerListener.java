/*
 * Holds a context and preferences and, on each tap, opens DetailsDialogs' birthday picker with
 * them. It keeps no other state and ignores the tapped view.
 */
package com.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Click handler that opens the birthday picker from DetailsDialogs with the given preferences.
 */
final class OpenBirthdayPickerListener implements View.OnClickListener {
    final Context context;
    final SharedPreferences preferences;

    OpenBirthdayPickerListener(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        DetailsDialogs.showBirthdayPicker(context, preferences);
    }
}
