/*
 * Completes a tarot card refresh begun by TarotRefreshClickListener, reading the card, slot, views
 * and adapter state through that listener's fields once the icon's rotation ends.
 */
package app.horoscope.pager;

import android.view.View;
import android.view.animation.Animation;

import com.astro_guide.horos_cope.tarot_ultimate.R;

class TarotRefreshAnimationListener implements Animation.AnimationListener
{
	/**
	 * The click listener that started this rotation; it supplies all the state used here.
	 */
	final TarotRefreshClickListener refreshClickListener;
	
	TarotRefreshAnimationListener(TarotRefreshClickListener refreshClickListener)
	{
		this.refreshClickListener = refreshClickListener;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/**
	 * Clears the loading flag so a new tap is accepted, then re-reads the card. The refresh row is
	 * hidden only when the text is non-null and no longer contains the no-connection title.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		refreshClickListener.adapter.loading = false;
		// With the no-connection title as the default, a missing reading comes back as that title,
		// which the check below treats as still offline.
		String cardText = refreshClickListener.card.getCardText(refreshClickListener.adapter.themeId, refreshClickListener.adapter.spreadId, refreshClickListener.slot, refreshClickListener.cardId, refreshClickListener.adapter.context.getString(R.string.noconnectiontitle));
		refreshClickListener.messageView.setText(cardText);
		if (cardText != null && !cardText.contains(refreshClickListener.adapter.context.getResources().getString(R.string.noconnectiontitle)))
			refreshClickListener.refreshLayout.setVisibility(View.GONE);
	}

}
