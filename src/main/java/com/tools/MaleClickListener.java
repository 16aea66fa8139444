/*
 * Handles the male option in the gender chooser. It saves "male" under "gender", updates the
 * gender button of the details dialog and closes the chooser.
 */
package com.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class MaleClickListener implements View.OnClickListener {
    final SharedPreferences.Editor editor;
    final Context context;
    final SharedPreferences preferences;
    final Dialog dialog;

    MaleClickListener(SharedPreferences.Editor editor, Context context, SharedPreferences preferences, Dialog dialog) {
        this.editor = editor;
        this.context = context;
        this.preferences = preferences;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // "male" does not contain "female", so getGenderText maps it to the male text.
        this.editor.putString("gender", "male");
        // commit is synchronous, so the button text below reads the new value.
        this.editor.commit();
        DetailsDialogs.genderButton.setText(DetailsDialogs.getGenderText(this.context, this.preferences));
        this.dialog.dismiss();
    }
}
