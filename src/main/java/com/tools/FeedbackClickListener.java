/*
 * On click, opens an app to send a feedback message to a fixed address with the app name as the
 * subject. If no app can handle the request, it shows a toast instead.
 */
package com.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welnonex.AppFlags;
import com.astro_guide.horos_cope.tarot_ultimate.R;

final class FeedbackClickListener implements View.OnClickListener {
    final Context context;

    FeedbackClickListener(Context context) {
        this.context = context;
    }

    public void onClick(View v) {
        // setType below clears the data URI given here, so the intent carries only the type and
        // the extras.
        Intent shareIntent = new Intent(Intent.ACTION_SEND, Uri.parse("smsto:"));
        shareIntent.setType("plain/text");
        shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@developer.example"});
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.context.getString(R.string.app_name));
        try {
            this.context.startActivity(shareIntent);
            Log.i(AppFlags.tag, "that's fine");
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.context, "Temporary error, please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
}
