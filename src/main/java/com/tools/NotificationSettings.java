/*
 * Manages a daily reminder through a dialog that turns it on or off and picks its time, plus an
 * alarm that sends a broadcast to AlarmReceiver. The hour, the minute and the on/off flag live in
 * shared preferences under "notifhour", "notifmin" and "notification"; the flag defaults to on.
 * The dialog's views are kept in fields that the separate toggle and time-click listeners read, so
 * showNotificationDialog must run before those listeners fire. Every schedule and cancel builds
 * the same PendingIntent with request code 234567, which is what lets one call replace or cancel
 * the alarm set by another.
 */
package com.tools;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import app.ui.screen.TextScale;
import com.welnonex.BaseLayout;
import com.astro_guide.horos_cope.tarot_ultimate.R;

import java.util.Calendar;

public class NotificationSettings

{
    /**
     * These fields are assigned in showNotificationDialog and stay null until then.
     */
    TextView timeDisplay, timeLabel;
    Button changeTimeButton;
    Context context;
    SharedPreferences preferences;
    /**
     * NotificationTimeClickListener sets this when the picker opens, and
     * NotificationTimeSetListener hides it after a pick.
     */
    TimePickerDialog timePickerDialog = null;

    public NotificationSettings(Context context, SharedPreferences preferences)
    {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Called when the dialog closes; it schedules the alarm only when the flag is on.
     */
    public static void rescheduleIfEnabled(Context context, SharedPreferences preferences) {
        if (syncNotificationPreference(context, preferences)) {
            scheduleAlarm(context, preferences);
        }
    }

    /**
     * When the flag is off, this cancels any pending alarm and returns false. When the flag is on
     * or absent, it writes true explicitly, so the stored value exists from then on.
     */
    private static Boolean syncNotificationPreference(Context context, SharedPreferences preferences) {
        if (!preferences.getBoolean("notification", true)) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent tempIntent = new Intent(context, AlarmReceiver.class);
            alarmManager.cancel(PendingIntent.getBroadcast(
                    context, 234567, tempIntent, PendingIntent.FLAG_CANCEL_CURRENT));
            return false;
        }

        SharedPreferences.Editor myEditor = preferences.edit();
        myEditor.putBoolean("notification", true);
        myEditor.commit();
        return true;
    }

    /**
     * An inner class, so it can reach the outer instance's timePickerDialog and timeDisplay.
     */
    class NotificationTimeSetListener implements TimePickerDialog.OnTimeSetListener
    {
        Context context;
        SharedPreferences preferences;

        public NotificationTimeSetListener( Context context, SharedPreferences preferences )
        {
            this.context = context;
            this.preferences = preferences;
        }

        /**
         * Saves the time but does not reschedule; the alarm picks up the new time when the close
         * button calls rescheduleIfEnabled. Minutes are zero-padded and hours are not, so hour 9
         * and minute 5 display as "9:05".
         */
        @Override public void onTimeSet(TimePicker view, int hour, int minute)
        {
            SharedPreferences.Editor myEditor = preferences.edit();
            myEditor.putInt( "notifhour", hour );
            myEditor.putInt( "notifmin", minute );
            myEditor.commit();

            timePickerDialog.hide();

            String tempMin = String.valueOf(minute);
            if ( minute>=0 && minute<=9 ) tempMin = "0" + String.valueOf(minute);

            timeDisplay.setText( String.valueOf(hour) + ":" + tempMin );

            Toast.makeText(
                    context,
                    context.getString(R.string.notifnewtimeset) + " " +
                            String.valueOf(hour) + ":" + tempMin,
                    Toast.LENGTH_SHORT).show();
        }
    };

    public void showNotificationDialog()
    {
        final SharedPreferences.Editor myEditor = preferences.edit();

        final Dialog dialog = new Dialog( context, R.style.popUp);
        dialog.setContentView(R.layout.dialog_notification);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside touches cannot close the dialog, so the close button, which
        // reschedules, is the only way out.
        dialog.setCancelable( false );
        dialog.setCanceledOnTouchOutside( false );
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );

        final LinearLayout llnotifwrapper = (LinearLayout) dialog.findViewById(R.id.llnotifwrapper);
        int dialogwidth = (int) ( BaseLayout.screenWidth *
                TextScale.getTextScale( BaseLayout.screenSizeClass ) );
        ViewGroup.LayoutParams params = llnotifwrapper.getLayoutParams();
        params.width = dialogwidth;
        llnotifwrapper.setLayoutParams(params);

        TextView tvdailyreminder = (TextView) dialog.findViewById(R.id.tvdailyreminder);

        timeLabel       = (TextView) dialog.findViewById(R.id.tvsettime);
        timeDisplay     = (TextView) dialog.findViewById(R.id.tvtime);
        changeTimeButton = (Button) dialog.findViewById( R.id.bchangetime );

        Button notificationToggleButton = (Button) dialog.findViewById(R.id.btogglenotif);
        notificationToggleButton.setScaleX(0.9f);
        notificationToggleButton.setScaleY(0.8f);

        if ( preferences.getBoolean( "notification", true ) )
        {
            notificationToggleButton.setBackgroundResource(R.drawable.notif_on);
        }
        else
        {
            notificationToggleButton.setBackgroundResource(R.drawable.notif_off);
            timeDisplay.setVisibility( View.INVISIBLE );
            changeTimeButton.setVisibility( View.INVISIBLE );
            timeLabel.setVisibility( View.INVISIBLE );
        }
        // The editor is shared with the toggle listener, which writes through it to these same
        // preferences.
        notificationToggleButton.setOnClickListener(new NotificationToggleListener(
                this,
                myEditor,
                notificationToggleButton));

        // The defaults come from string resources and must parse as integers, or Integer.valueOf
        // throws NumberFormatException.
        int defaultHour   = Integer.valueOf(context.getString(R.string.notificationHours));
        int defaultMinute = Integer.valueOf(context.getString(R.string.notificationMinutes));

        // Uses the same padding as onTimeSet: a stored minute of 0 shows as "00".
        String tempMin = String.valueOf(preferences.getInt( "notifmin", defaultMinute ));
        if ( preferences.getInt( "notifmin", defaultMinute ) >= 0 &&
                preferences.getInt( "notifmin", defaultMinute ) <= 9 )
            tempMin = "0" + String.valueOf(preferences.getInt( "notifmin", defaultMinute ));

        timeDisplay.setText(
                String.valueOf( preferences.getInt( "notifhour", defaultHour ) ) + ":" + tempMin );

        changeTimeButton.setOnClickListener(new NotificationTimeClickListener(
                this,
                defaultHour,
                defaultMinute));

        Button butClose = (Button) dialog.findViewById(R.id.bclose);
        butClose.setOnClickListener(new NotificationDialogCloseListener(this, dialog));

        dialog.show();
    }

    /**
     * Sets a one-shot alarm for the next occurrence of the saved time, with seconds cleared. The
     * old alarm is cancelled first, so only one stays pending.
     */
    static void scheduleAlarm( Context context, SharedPreferences preferences )
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set( Calendar.HOUR_OF_DAY, preferences.getInt(
                "notifhour", Integer.valueOf(context.getString(R.string.notificationHours)) ) );
        calendar.set( Calendar.MINUTE, preferences.getInt(
                "notifmin", Integer.valueOf(context.getString(R.string.notificationMinutes)) ) );
        calendar.set( Calendar.SECOND, 0 );

        AlarmManager notificationAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent tempIntent = new Intent( context, AlarmReceiver.class );

        PendingIntent intent = PendingIntent.getBroadcast(
                context, 234567, tempIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        notificationAlarm.cancel( intent );

        // Time already passed today: schedule for tomorrow
        if ( calendar.getTimeInMillis() < System.currentTimeMillis() )
        {
            // For example, at 20:30 with a saved time of 09:00, today's 09:00 is already past, so
            // the alarm moves to 09:00 tomorrow.
            calendar.add( Calendar.DATE, 1 );
        }

        // RTC uses wall-clock time and does not wake a sleeping device; the alarm is delivered
        // when the device next wakes.
        notificationAlarm.set(
                AlarmManager.RTC, calendar.getTimeInMillis(), intent );
    }
}
