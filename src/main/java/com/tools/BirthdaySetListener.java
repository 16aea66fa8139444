/*
 * Saves the date picked in the birthday picker under the birthday keys, then refreshes the
 * birthdate button text of the details dialog.
 */
package com.tools;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.DatePicker;

final class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
    final SharedPreferences.Editor editor;
    final Context context;
    final SharedPreferences preferences;

    BirthdaySetListener(SharedPreferences.Editor editor, Context context, SharedPreferences preferences) {
        this.editor = editor;
        this.context = context;
        this.preferences = preferences;
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        this.editor.putInt("birthdayyear", year);
        // DatePicker months run from 0 to 11, so May is stored as 4, which formatBirthdate and
        // getZodiacIndex both expect.
        this.editor.putInt("birthdaymonth", month);
        this.editor.putInt("birthdayday", day);
        // commit writes synchronously, so formatBirthdate on the next line already reads the new
        // values.
        this.editor.commit();
        // birthdateButton is the static field set by showDetailsDialog, so that dialog must have
        // been shown first.
        DetailsDialogs.birthdateButton.setText(DetailsDialogs.formatBirthdate(this.context, this.preferences));
    }
}
