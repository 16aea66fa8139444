package com.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

final class RateAppClickListener implements View.OnClickListener {
    final SharedPreferences.Editor editor;
    final Context context;

    RateAppClickListener(SharedPreferences.Editor editor, Context context) {
        this.editor = editor;
        this.context = context;
    }

    public void onClick(View v) {
        try {
            // The rated flag is set before the launch, so it stays set even when no store app
            // exists and the exception is ignored.
            RateDialogHelper.markAlreadyRated(this.editor);
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.context.getPackageName())));
        } catch (ActivityNotFoundException e) {
        }
    }
}
