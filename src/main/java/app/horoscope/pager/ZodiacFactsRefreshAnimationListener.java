/*
 * Completes the zodiac facts refresh when the icon's rotation ends. It clears the adapter's
 * refreshing flag, reloads the texts, updates the shown title and rebuilds the pages, all on the
 * adapter reached through the owning click listener.
 */
package app.horoscope.pager;

import android.view.View;
import android.view.animation.Animation;

import com.astro_guide.horos_cope.tarot_ultimate.R;

/**
 * Finishes a refresh when the spinning refresh icon's animation ends.
 */
class ZodiacFactsRefreshAnimationListener implements Animation.AnimationListener {
    final ZodiacFactsRefreshClickListener owner;

    ZodiacFactsRefreshAnimationListener(ZodiacFactsRefreshClickListener pOwner) {
        owner = pOwner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing the flag first lets the refresh button start another refresh.
        owner.adapter.refreshing = false;
        owner.adapter.loadZodiacTexts();
        // If no title was shown before, the text view and wrapper stay as they are and only the
        // pages are rebuilt.
        if (owner.adapter.currentTitle != null) {
            // Picked from the reloaded titles at the adapter's current position.
            owner.adapter.currentTitle = owner.adapter.titles[owner.adapter.position];
            owner.adapter.bodyText.setText(owner.adapter.currentTitle);
            // The refresh wrapper stays visible while the reloaded title still contains the
            // no-connection text.
            if (!owner.adapter.currentTitle.contains(owner.adapter.context.getResources().getString(R.string.noconnectiontitle)))
                owner.refreshWrapper.setVisibility(View.GONE);
        }

        // Because getItemPosition returns POSITION_NONE, this rebuilds every page with the
        // reloaded texts.
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
