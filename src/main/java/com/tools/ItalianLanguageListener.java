/*
 * Bound to the Italian choice of a language dialog. It keeps the dialog, context and preferences
 * it was built with, and on a tap hands the last two to LanguageHelper with the language code
 * "it".
 */
package com.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Click handler that closes the language dialog and switches the app to Italian.
 */
final class ItalianLanguageListener implements View.OnClickListener {
    final Dialog dialog;
    final Context context;
    final SharedPreferences preferences;

    ItalianLanguageListener(Dialog dialog, Context context, SharedPreferences preferences) {
        this.dialog = dialog;
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, because applyLanguage then restarts the app at the splash screen.
        dialog.dismiss();
        LanguageHelper.applyLanguage(context, preferences, "it");
    }
}
