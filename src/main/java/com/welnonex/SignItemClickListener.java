package com.welnonex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SignItemClickListener implements AdapterView.OnItemClickListener {

    final HorosSelectSign sign;

    SignItemClickListener(HorosSelectSign sign) {
        this.sign = sign;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The list position is both saved as the last sign and passed as the signId extra.
        sign.preferencesEditor.putInt("lastsignchosen", arg2);
        sign.preferencesEditor.commit();
        Intent i = new Intent(sign, HorosContent.class);
        i.putExtra("signId", arg2);
        sign.startActivity(i);
    }
}
