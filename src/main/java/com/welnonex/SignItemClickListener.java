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
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The list position is both saved as the last sign and passed as the signId extra.
        activity.preferencesEditor.putInt("lastsignchosen", arg2);
        activity.preferencesEditor.commit();
        Intent i = new Intent(activity, HorosContent.class);
        i.putExtra("signId", arg2);
        activity.startActivity(i);
    }
}
