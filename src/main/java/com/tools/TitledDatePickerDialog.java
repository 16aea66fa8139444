/*
 * A Holo light date picker that keeps a caller-set title. setDialogTitle stores the text, and
 * onDateChanged applies it again after the parent's handling, since that handling can replace the
 * title with the picked date.
 */
package com.tools;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class TitledDatePickerDialog extends DatePickerDialog
{
    private CharSequence title;
    private Context context;

    public TitledDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear,
                                  int dayOfMonth) {
        super(context, android.R.style.Theme_Holo_Light_Dialog, callBack, year, monthOfYear,
                dayOfMonth);
        this.context = context;
    }

    public void setDialogTitle(CharSequence title) {
        this.title = title;
        this.setTitle(title);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        this.setTitle(title);
    }
}
