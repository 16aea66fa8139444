/*
 * List item click handler that passes the tapped position straight to
 * CompatSelectSign.onSignSelected; the row view and id are ignored.
 */
package com.welnonex;

import android.view.View;
import android.widget.AdapterView;

class SignItemClick implements AdapterView.OnItemClickListener{

    final CompatSelectSign activity;

    SignItemClick(CompatSelectSign activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onSignSelected(position);
    }
}
