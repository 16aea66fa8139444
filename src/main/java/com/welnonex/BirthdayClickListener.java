/*
 * Opens a birthday date picker for the Numerology screen when its birthday view is tapped, but
 * only while the owner's showAnimations flag is set. The picker starts from the stored
 * birthdayyear, birthdaymonth and birthdayday preferences, falling back to year 2000, month 0, day
 * 1 when they are missing.
 */
package com.welnonex;

import android.view.View;

import com.astro_guide.horos_cope.tarot_ultimate.R;

import java.util.Locale;

class BirthdayClickListener implements View.OnClickListener {
    final Numerology owner;

    BirthdayClickListener(Numerology owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.showAnimations) {
            owner.birthdayDateView.setTextColor(owner.getResources().getColor(R.color.lightgrey));
            // Makes the activity's configured locale the default before the dialog is built, so
            // the picker is created under that locale.
            Locale.setDefault((owner.getResources().getConfiguration().locale));
            com.tools.TitledDatePickerDialog datePicker = new com.tools.TitledDatePickerDialog( owner,owner,owner.preferences.getInt("birthdayyear", 2000), owner.preferences.getInt("birthdaymonth", 0), owner.preferences.getInt("birthdayday", 1));
            // Hides the calendar view so only the date fields show.
            datePicker.getDatePicker().setCalendarViewShown(false);
            datePicker.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            datePicker.setDialogTitle(owner.getString(R.string.whatsyourbirthday));
            datePicker.show();
        }
    }
}
