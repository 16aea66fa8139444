/*
 * Finishes a refresh started by RefreshClick. When the spin animation ends, it clears isRefreshing
 * and reloads the fact text for messageId. It then hides the refresh layout unless the text still
 * contains the no-connection title.
 */
package com.welnonex;

import android.view.View;
import android.view.animation.Animation;

import com.astro_guide.horos_cope.tarot_ultimate.R;

//this listener is used when pressing the refresh image, to update the remote config blob
class RefreshAnimationListener implements Animation.AnimationListener{

    final RefreshClick owner;

    RefreshAnimationListener(RefreshClick refreshClick) {
        this.owner = refreshClick;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.content.isRefreshing = false;
        String text = owner.content.getFactText(owner.messageId);
        owner.textView.setText(text);
        // If the text still contains the no-connection title, the refresh layout stays visible for
        // another attempt.
        if (!text.contains(owner.content.getResources().getString(R.string.noconnectiontitle))) {
            owner.layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
