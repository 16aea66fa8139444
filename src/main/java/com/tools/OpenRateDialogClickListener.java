/*
 * Swaps the current dialog for the rate dialog. A tap shows RateDialogHelper's dialog with the
 * stored context and editor, then dismisses the dialog this listener was built with; the editor is
 * only passed on, never written here.
 */
package com.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class OpenRateDialogClickListener implements View.OnClickListener {
    final Context context;
    final SharedPreferences.Editor editor;
    final Dialog dialog;

    OpenRateDialogClickListener(Context context, SharedPreferences.Editor editor, Dialog dialog) {
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Opens the rate dialog before dismissing this one; the same editor is handed on.
        RateDialogHelper.showRateDialog(this.context, this.editor);
        this.dialog.dismiss();
    }
}
