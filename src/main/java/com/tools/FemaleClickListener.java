/*
 * Handles the female option in the gender chooser. It saves "female" under "gender", updates the
 * gender button of the details dialog and closes the chooser.
 */
package com.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class FemaleClickListener implements View.OnClickListener {
    final SharedPreferences.Editor editor;
    final Context context;
    final SharedPreferences preferences;
    final Dialog dialog;

    FemaleClickListener(SharedPreferences.Editor editor, Context context, SharedPreferences preferences, Dialog dialog) {
        this.editor = editor;
        this.context = context;
        this.preferences = preferences;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.editor.putString("gender", "female");
        // commit is synchronous, so getGenderText on the next line already sees "female".
        this.editor.commit();
        // genderButton is the static field set by showDetailsDialog, so the details dialog must
        // have been shown first.
        DetailsDialogs.genderButton.setText(DetailsDialogs.getGenderText(this.context, this.preferences));
        this.dialog.dismiss();
    }
}
