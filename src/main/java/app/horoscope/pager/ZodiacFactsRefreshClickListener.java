/*
 * Starts the zodiac facts refresh. It marks the adapter as refreshing, asks RemoteConfig to check
 * the zodiac blob for the adapter's locale, puts a placeholder in the body text and spins the
 * refresh icon. The wrapper and icon fields are kept for the animation listener, which may hide
 * the wrapper.
 */
package app.horoscope.pager;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.horoscope.RemoteConfig;

import com.astro_guide.horos_cope.tarot_ultimate.R;

/**
 * Handles a tap on the refresh button, which is shown when the facts data is missing.
 */
class ZodiacFactsRefreshClickListener implements View.OnClickListener {
    final ZodiacFactsPagerAdapter adapter;
    final LinearLayout refreshWrapper;
    final ImageView refreshIcon;

    ZodiacFactsRefreshClickListener(ZodiacFactsPagerAdapter pAdapter, LinearLayout pRefreshWrapper, ImageView pRefreshIcon) {
        adapter = pAdapter;
        refreshWrapper = pRefreshWrapper;
        refreshIcon = pRefreshIcon;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while a refresh is running. The flag is cleared only when the animation
        // ends.
        if (!adapter.refreshing) {
            adapter.refreshing = true;

            // The texts are re-read when the animation ends, not when this call returns.
            RemoteConfig.checkZodiacBlob(adapter.locale);

            // Placeholder until the animation listener shows the reloaded title.
            adapter.bodyText.setText("...");

            ZodiacFactsRefreshAnimationListener refreshAnimationListener = new ZodiacFactsRefreshAnimationListener(this);
            Animation rotationAnimation = AnimationUtils.loadAnimation(adapter.context, R.anim.rotationrefresh);
            // Attached before the start, so the end of this rotation reaches the listener.
            rotationAnimation.setAnimationListener(refreshAnimationListener);
            refreshIcon.startAnimation(rotationAnimation);
        }
    }
}
