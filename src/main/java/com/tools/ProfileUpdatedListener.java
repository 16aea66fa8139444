/*
 * Confirms a profile update with a short toast, then dismisses the dialog. Nothing is saved here;
 * the listener only reports and closes.
 */
package com.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.astro_guide.horos_cope.tarot_ultimate.R;

final class ProfileUpdatedListener implements View.OnClickListener {
    final Context context;
    final Dialog dialog;

    ProfileUpdatedListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(
                context,
                context.getString(R.string.detailsprofileupdated),
                Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
