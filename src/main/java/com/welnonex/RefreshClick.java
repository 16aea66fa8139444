/*
 * Click handler for the compatibility refresh image. A tap while no refresh runs sets
 * CompatContent.isRefreshing, asks RemoteConfig to check the primary blob for the saved language,
 * shows "..." and starts the rotation. RefreshAnimationListener clears the flag and fills in the
 * text when the rotation ends.
 */
package com.welnonex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.horoscope.RemoteConfig;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.tools.LanguageHelper;

class RefreshClick implements View.OnClickListener {

    final CompatContent content;
    final TextView textView;
    final int messageId;
    final LinearLayout layout;
    final ImageView imageView;

    RefreshClick(CompatContent compatContent, TextView textView, int messageId, LinearLayout layout, ImageView refreshImage) {
        this.content = compatContent;
        this.textView = textView;
        this.messageId = messageId;
        this.layout = layout;
        this.imageView = refreshImage;
    }

    @Override
    public void onClick(View v) {

        // isRefreshing makes taps during the spin do nothing; RefreshAnimationListener resets it
        // when the animation ends.
        if (!content.isRefreshing){
            content.isRefreshing = true;
            // The language falls back to LanguageHelper.getSupportedLanguage() when no
            // "languagelocale" preference is saved.
            RemoteConfig.checkPrimaryBlob(content.preferences.getString("languagelocale", LanguageHelper.getSupportedLanguage()));

            textView.setText("...");
            Animation.AnimationListener animationListener = new RefreshAnimationListener(RefreshClick.this);
            Animation animator = AnimationUtils.loadAnimation(content, R.anim.rotationrefresh);
            animator.setAnimationListener(animationListener);
            imageView.startAnimation(animator);
        }
    }
}
