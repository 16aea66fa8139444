/*
 * On any click, calls initToolbar on the RemoveAds activity it was created with.
 */
package com.welnonex;

import android.view.View;

class RemoveAdsClickListener implements View.OnClickListener {
    final RemoveAds activity;

    RemoveAdsClickListener(RemoveAds activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initToolbar();
    }
}
