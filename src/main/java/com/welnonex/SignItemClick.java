package com.welnonex;

import android.view.View;
import android.widget.AdapterView;

class SignItemClick implements AdapterView.OnItemClickListener{

    final CompatSelectSign sign;

    SignItemClick(CompatSelectSign selectSign) {
        this.sign = selectSign;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the list position unchanged to onSignSelected.
        sign.onSignSelected(position);
    }
}
