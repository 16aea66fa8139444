/*
 * Holds a context and preferences and, on each tap, opens DetailsDialogs' gender dialog with them.
 * It keeps no other state and ignores the tapped view.
 */
package com.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Click handler that opens the gender dialog from DetailsDialogs with the given preferences.
 */
final class OpenGenderDialogListener implements View.OnClickListener {
    final Context context;
    final SharedPreferences preferences;

    OpenGenderDialogListener(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        DetailsDialogs.showGenderDialog(context, preferences);
    }
}
