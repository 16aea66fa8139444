/*
 * Handles a tap in the sign list. It saves the tapped position as "lastsignchosen", then opens
 * HorosContent with the same position as the "signId" extra.
 */
package com.welnonex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SignItemClickListener implements AdapterView.OnItemClickListener {

    final HorosSelectSign activity;

    SignItemClickListener(HorosSelectSign activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.preferencesEditor.putInt("lastsignchosen", position);
        // The save happens before the next screen is started, so that screen can already read the
        // new position.
        activity.preferencesEditor.commit();
        Intent i = new Intent(activity, HorosContent.class);
        i.putExtra("signId", position);
        activity.startActivity(i);
    }
}
