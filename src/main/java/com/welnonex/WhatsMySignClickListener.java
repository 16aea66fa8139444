/*
 * Opens a birthday date picker, prefilled from the activity's stored birthday, when the view it
 * listens to is clicked. The activity is passed both as the dialog's context and as its second
 * argument, so the chosen date is handled by HorosSelectSign, which also owns the preferences read
 * here.
 */
package com.welnonex;

import android.content.res.Configuration;
import android.view.View;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.tools.TitledDatePickerDialog;

import java.util.Locale;

class WhatsMySignClickListener implements View.OnClickListener {

    /**
     * Gives the resources, strings and preferences read on every click. Held for as long as the
     * listener is.
     */
    final HorosSelectSign activity;

    WhatsMySignClickListener(HorosSelectSign activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Configuration config = activity.getResources().getConfiguration();
        // This changes the process-wide default locale, not just this dialog's.
        Locale.setDefault(config.locale);
        // Defaults apply when no birthday is stored. The month is zero-based, as in DatePicker, so
        // the default is 1 January 2000.
        TitledDatePickerDialog tpd = new TitledDatePickerDialog(activity, activity, activity.preferences.getInt("birthdayyear", 2000), activity.preferences.getInt("birthdaymonth", 0), activity.preferences.getInt("birthdayday", 1));
        // Only the date fields are shown, without the calendar view.
        tpd.getDatePicker().setCalendarViewShown(false);
        tpd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tpd.setDialogTitle(activity.getString(R.string.whatsyourbirthday));
        tpd.show();
    }
}
