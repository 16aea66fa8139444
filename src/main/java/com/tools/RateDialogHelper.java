/*
 * Decides when to show a rate-the-app prompt and builds two versions of it from the
 * dialog_pleaserate layout. shouldShowRateDialog reads the session count and two flags from
 * SharedPreferences, and markAlreadyRated and setPopRateAlreadyShown write those flags through a
 * caller's editor, committing at once. The show methods write no preference themselves; they
 * differ in their texts, panel width and button handlers.
 */
package com.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.screen.TextScale;
import com.welnonex.AppFlags;
import com.welnonex.BaseLayout;
import com.astro_guide.horos_cope.tarot_ultimate.R;

public class RateDialogHelper {
    /**
     * True only if all of these hold: AppFlags.showInterstitial is off, the session count is not
     * 1, neither flag is set, and the count is even. For example, counts 2, 4 and 6 qualify; 1, 3
     * and 5 never do. A missing "numsessions" reads as 0, which is even, so it can return true.
     */
    public static Boolean shouldShowRateDialog(SharedPreferences sharedPrefs) {
        Boolean showDialog = false;
        int sessionCount = sharedPrefs.getInt("numsessions", 0);
        if (AppFlags.showInterstitial) {
            return showDialog;
        }
        if (sessionCount == 1) {
            return showDialog;
        }
        if (sharedPrefs.getBoolean("popratealreadyshown", false)) {
            return showDialog;
        }
        if (sharedPrefs.getBoolean("alreadyrated", false)) {
            return showDialog;
        }
        if ((sessionCount % 2) == 0) {
            showDialog = true;
        }
        return showDialog;

    }

    /**
     * Fills the three text views with fixed strings and sizes the panel to 70% and both buttons to
     * 50% of BaseLayout.screenWidth. It then gives the first button a RateAppClickListener built
     * from the editor and the second a DismissClickListener.
     */
    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(context, R.style.popUp);
        dialog.setContentView(R.layout.dialog_pleaserate);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView textview = (TextView) dialog.findViewById(R.id.tvdialograte);
        textview.setText(context.getString(R.string.dialogratesubtitle1));
        textview = (TextView) dialog.findViewById(R.id.tvdialograte1);
        textview.setText(context.getString(R.string.dialogratetitle12));
        textview = (TextView) dialog.findViewById(R.id.tvdialograte2);
        textview.setText(context.getString(R.string.dialogratetitle22));

        LinearLayout parentLayout = (LinearLayout) dialog.findViewById(R.id.lldialograte);
        int layoutWidth = (int) (BaseLayout.screenWidth * .7f);
        ViewGroup.LayoutParams originalParams = parentLayout.getLayoutParams();
        originalParams.width = layoutWidth;
        parentLayout.setLayoutParams(originalParams);

        int buttonWidth = (int) (BaseLayout.screenWidth * .5f);
        LinearLayout buttonLayout = (LinearLayout) dialog.findViewById(R.id.lldialograte1);
        // The button params are changed in place without setLayoutParams; the width is read at the
        // dialog's first layout after show().
        originalParams = buttonLayout.getLayoutParams();
        originalParams.width = buttonWidth;
        buttonLayout.setOnClickListener(new RateAppClickListener(editor, context));

        buttonLayout = (LinearLayout) dialog.findViewById(R.id.lldialograte2);
        originalParams = buttonLayout.getLayoutParams();
        originalParams.width = buttonWidth;
        buttonLayout.setOnClickListener(new DismissClickListener(dialog));

        dialog.show();
    }


    /**
     * commit writes synchronously, and once this flag is stored shouldShowRateDialog returns false
     * on every later call until the flag is reset.
     */
    public static void markAlreadyRated(SharedPreferences.Editor editor) {
        editor.putBoolean("alreadyrated", true);
        editor.commit();
    }

    /**
     * Passing true stops shouldShowRateDialog from returning true, and false lifts that block; a
     * null argument throws when it is unboxed for putBoolean.
     */
    public static void setPopRateAlreadyShown(Boolean isPopRateShown, SharedPreferences.Editor editor) {
        editor.putBoolean("popratealreadyshown", isPopRateShown);
        editor.commit();
    }

    /**
     * Leaves the layout's own texts in place and sizes the panel by
     * TextScale.getTextScale(BaseLayout.screenSizeClass) instead of 0.7. It hands the dialog and
     * editor to the first button's OpenRateDialogClickListener and gives the second button a
     * FeedbackClickListener.
     */
    public static void showRateDialogCompact(final Context context, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(context, R.style.popUp);
        dialog.setContentView(R.layout.dialog_pleaserate);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        LinearLayout parentLayout = (LinearLayout) dialog.findViewById(R.id.lldialograte);
        // The scale acts as a width fraction: a value of 0.8 on a 1080-pixel screen gives 864
        // pixels.
        int layoutWidth = (int) (BaseLayout.screenWidth * TextScale.getTextScale(BaseLayout.screenSizeClass));
        ViewGroup.LayoutParams originalParams = parentLayout.getLayoutParams();
        originalParams.width = layoutWidth;
        parentLayout.setLayoutParams(originalParams);

        int buttonWidth = (int) (BaseLayout.screenWidth * .5f);
        LinearLayout buttonLayout = (LinearLayout) dialog.findViewById(R.id.lldialograte1);
        originalParams = buttonLayout.getLayoutParams();
        originalParams.width = buttonWidth;
        buttonLayout.setOnClickListener(new OpenRateDialogClickListener(context, editor, dialog));

        buttonLayout = (LinearLayout) dialog.findViewById(R.id.lldialograte2);
        originalParams = buttonLayout.getLayoutParams();
        originalParams.width = buttonWidth;
        buttonLayout.setOnClickListener(new FeedbackClickListener(context));

        dialog.show();
    }


}
