/*
 * Starts a refresh of one tarot card's reading. It sets the adapter's shared loading flag, asks
 * RemoteConfig to check the secondary blobs for the adapter's language and spins the refresh icon.
 * Its fields are what the animation listener reads when the rotation ends.
 */
package app.horoscope.pager;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.horoscope.CardStyleHelper;
import app.horoscope.RemoteConfig;
import com.astro_guide.horos_cope.tarot_ultimate.R;

class TarotRefreshClickListener implements View.OnClickListener
{
	final TarotPagerAdapter adapter;
	final int slot, cardId;
	final CardStyleHelper card;
	final ImageView refreshIcon;
	final LinearLayout refreshLayout;
	final TextView messageView;
	
	/**
	 * Arguments come in a different order from the fields: message view, card, slot, card id, then
	 * refresh layout and icon; slot is later used as the reading's position.
	 */
	TarotRefreshClickListener(TarotPagerAdapter adapter, TextView messageView, CardStyleHelper card, int slot, int cardId, LinearLayout refreshLayout, ImageView refreshIcon)
	{
		this.adapter = adapter;
		this.messageView = messageView;
		this.card = card;
		this.slot = slot;
		this.cardId = cardId;
		this.refreshLayout = refreshLayout;
		this.refreshIcon = refreshIcon;
	}

	@Override
	public void onClick(View v) {
		// The loading flag blocks overlapping refreshes. It is cleared only when the rotation
		// ends, in TarotRefreshAnimationListener, which is also where the card text is re-read.
		if (adapter.loading == false) {
			adapter.loading = true;
			// The check runs for the adapter's language before the rotation starts.
			RemoteConfig.checkSecondaryBlobs(adapter.language);
			// Placeholder shown while the rotation runs.
			messageView.setText("...");

			Animation.AnimationListener animx = new TarotRefreshAnimationListener(this);
			Animation refresh = AnimationUtils.loadAnimation(adapter.context,
					R.anim.rotationrefresh);
			// Set before the animation starts, so the end of this rotation reaches the listener.
			refresh.setAnimationListener(animx);
			refreshIcon.startAnimation(refresh);
		}		
	}

}
