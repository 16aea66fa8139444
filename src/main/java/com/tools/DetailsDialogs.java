/*
 * Builds the profile dialogs: a details dialog with gender and birthdate buttons, a gender chooser
 * and a birthday picker. It also turns the saved birth day and month into a sign index. The values
 * live in shared preferences under "gender", "birthdayyear", "birthdaymonth" and "birthdayday".
 * The chooser listeners write these values and then update the two static buttons stored by
 * showDetailsDialog, so that dialog must be shown before the other two.
 */
package com.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import app.ui.screen.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DetailsDialogs {
    /**
     * These fields are static so the gender and birthday listeners can update the text of the
     * details dialog shown most recently.
     */
    static Button genderButton;
    static Button birthdateButton;

    public static String formatBirthdate(Context context, SharedPreferences sharedPrefs) {
        // A year of -1 means no birthday is saved, which shows as "?".
        if (sharedPrefs.getInt("birthdayyear", -1) != -1) {
            String desiredpattern;
            // The Date constructor counts years from 1900 and months from 0, so a saved 1990, 4,
            // 12 becomes 12 May 1990.
            Date birthdate = new Date(sharedPrefs.getInt("birthdayyear", -1) - 1900, sharedPrefs.getInt("birthdaymonth", -1), sharedPrefs.getInt("birthdayday", -1));
            // The comparison is by reference, so the month-first pattern is used only when the
            // saved locale is the Locale.ENGLISH object itself. Then 12 May 1990 shows as "May 12
            // 1990"; otherwise it shows as "12 May 1990", with month names in the saved locale.
            if (LanguageHelper.getSavedLocale(sharedPrefs) == Locale.ENGLISH) {
                desiredpattern = "MMMM d yyyy";
            } else {
                desiredpattern = "d MMMM yyyy";
            }
            return new SimpleDateFormat(desiredpattern, LanguageHelper.getSavedLocale(sharedPrefs)).format(birthdate);
        }
        return "?";
    }

    public static String getGenderText(Context context, SharedPreferences sharedPrefs) {
        String returnStr = "?";
        // "female" is checked first because that string also contains "male"; swapping the two
        // checks would show male for a female choice.
        if (sharedPrefs.getString("gender", "?").contains("female")) {
            return context.getString(R.string.detailsgenderfemale);
        }
        if (sharedPrefs.getString("gender", "?").contains("male")) {
            return context.getString(R.string.detailsgendermale);
        }
        // Any other value, or a missing one, yields "?".
        return returnStr;
    }

    public static void showDetailsDialog(Context context, SharedPreferences sharedPrefs) {
        sharedPrefs.edit();
        final Dialog dialog = new Dialog(context, R.style.popUp);
        dialog.setContentView(R.layout.dialog_details);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sizes are fractions of the screen width. On a 1080-pixel screen the container is 756,
        // the gender and birthdate buttons are 540, and save and cancel are 270.
        int parentWidth = (int) (ScreenUtils.getScreenWidth() * 0.7f);
        LinearLayout parent = (LinearLayout) dialog.findViewById(R.id.lldetails);
        ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
        parentParams.width = parentWidth;
        parent.setLayoutParams(parentParams);
        int buttonWidth = (int) (ScreenUtils.getScreenWidth() * 0.5f);
        genderButton = (Button) dialog.findViewById(R.id.bdetailsgender);
        birthdateButton = (Button) dialog.findViewById(R.id.bdetailsbirthdate);
        ViewGroup.LayoutParams buttonParams = genderButton.getLayoutParams();
        buttonParams.width = buttonWidth;
        genderButton.setLayoutParams(buttonParams);
        // One LayoutParams object is shared by both buttons, so a later change to it affects both.
        birthdateButton.setLayoutParams(buttonParams);
        // The initial button texts come from the saved values, and the click listeners open the
        // gender chooser and the birthday picker.
        genderButton.setText(getGenderText(context, sharedPrefs));
        genderButton.setOnClickListener(new OpenGenderDialogListener(context, sharedPrefs));
        birthdateButton.setText(formatBirthdate(context, sharedPrefs));
        birthdateButton.setOnClickListener(new OpenBirthdayPickerListener(context, sharedPrefs));
        buttonWidth = (int) (ScreenUtils.getScreenWidth() * 0.25f);
        Button saveButton = (Button) dialog.findViewById(R.id.bsave);
        Button cancelButton = (Button) dialog.findViewById(R.id.bcancel);
        buttonParams = saveButton.getLayoutParams();
        buttonParams.width = buttonWidth;
        saveButton.setLayoutParams(buttonParams);
        cancelButton.setLayoutParams(buttonParams);
        saveButton.setOnClickListener(new ProfileUpdatedListener(context, dialog));
        cancelButton.setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }

    /**
     * Opens a date picker preset to the saved birthday, or to 1 January 2000 when none is saved;
     * BirthdaySetListener saves the chosen date.
     */
    static void showBirthdayPicker(Context context, SharedPreferences sharedPrefs) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Sets the process-wide default locale to the one in the current resources configuration,
        // which affects all later code that uses the default locale.
        Locale.setDefault(context.getResources().getConfiguration().locale);
        TitledDatePickerDialog birthdayPicker = new TitledDatePickerDialog(context, new BirthdaySetListener(editor, context, sharedPrefs), sharedPrefs.getInt("birthdayyear", 2000), sharedPrefs.getInt("birthdaymonth", 0), sharedPrefs.getInt("birthdayday", 1));
        birthdayPicker.getDatePicker().setCalendarViewShown(false);
        birthdayPicker.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        birthdayPicker.setDialogTitle(context.getString(R.string.whatsyourbirthday));
        birthdayPicker.show();
    }

    static void showGenderDialog(Context context, SharedPreferences sharedPrefs) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        final Dialog dialog = new Dialog(context, R.style.popUp);
        dialog.setContentView(R.layout.dialog_details_gender);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout parent = (LinearLayout) dialog.findViewById(R.id.lldetailsgender);
        ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
        // The container is 70% of the screen width wide and 50% of the screen width tall.
        parentParams.width = (int) (ScreenUtils.getScreenWidth() * 0.7f);
        parentParams.height = (int) (ScreenUtils.getScreenWidth() * 0.5f);
        parent.setLayoutParams(parentParams);
        ((RelativeLayout) dialog.findViewById(R.id.rldetailsgenderfemale)).setOnClickListener(new FemaleClickListener(editor, context, sharedPrefs, dialog));
        ((RelativeLayout) dialog.findViewById(R.id.rldetailsgendermale)).setOnClickListener(new MaleClickListener(editor, context, sharedPrefs, dialog));
        // Each option row saves its value through the shared editor, refreshes genderButton and
        // dismisses this dialog.
        dialog.show();
    }

    /**
     * Maps the saved day and 0-based month to an index from 0 to 11 by date range, or returns -1
     * when no date is saved. Index 0 starts on 21 March and each next index covers the next range.
     * For example, month 4, day 25 (25 May) falls in 21 May to 21 June and gives 2.
     */
    public static int getZodiacIndex(SharedPreferences sharedPrefs) {
        int signIndex = -1;
        int days = sharedPrefs.getInt("birthdayday", -1);
        int month = sharedPrefs.getInt("birthdaymonth", -1);
        // The ranges do not overlap, so at most one check matches. The day is not checked against
        // the month's length, so only the thresholds matter.
        if ((month == 11 && days >= 22) || (month == 0 && days <= 20)) {
            signIndex = 9;
        }
        if ((month == 0 && days >= 21) || (month == 1 && days <= 19)) {
            signIndex = 10;
        }
        if ((month == 1 && days >= 20) || (month == 2 && days <= 20)) {
            signIndex = 11;
        }
        if ((month == 2 && days >= 21) || (month == 3 && days <= 20)) {
            signIndex = 0;
        }
        if ((month == 3 && days >= 21) || (month == 4 && days <= 20)) {
            signIndex = 1;
        }
        if ((month == 4 && days >= 21) || (month == 5 && days <= 21)) {
            signIndex = 2;
        }
        if ((month == 5 && days >= 22) || (month == 6 && days <= 22)) {
            signIndex = 3;
        }
        if ((month == 6 && days >= 23) || (month == 7 && days <= 22)) {
            signIndex = 4;
        }
        if ((month == 7 && days >= 23) || (month == 8 && days <= 22)) {
            signIndex = 5;
        }
        if ((month == 8 && days >= 23) || (month == 9 && days <= 22)) {
            signIndex = 6;
        }
        if ((month == 9 && days >= 23) || (month == 10 && days <= 22)) {
            signIndex = 7;
        }
        if ((month == 10 && days >= 23) || (month == 11 && days <= 21)) {
            // The last range, 23 November to 21 December, returns 8 directly instead of going
            // through signIndex.
            return 8;
        }
        return signIndex;
    }
}
