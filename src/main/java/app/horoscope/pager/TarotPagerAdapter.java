/*
 * Shows one page per card of a tarot spread, with the page count equal to spreadId and the card
 * ids read in reverse order. Each page inflates a card layout, sets the card image for the current
 * style, the title from a resource named after the card id, and the body text from
 * CardStyleHelper. When RemoteConfig reports no blob at index 2, a refresh control bound to the
 * same slot and card is also shown.
 */
package app.horoscope.pager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.horoscope.CardStyleHelper;
import app.horoscope.RemoteConfig;
import com.welnonex.BaseLayout;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.tools.AppFonts;

import java.util.ArrayList;

public class TarotPagerAdapter extends PagerAdapter {

	Context context;
	private Bundle args;
	/**
	 * The defaults of 1 are always overwritten in the constructor; a missing key gives 0, which
	 * yields zero pages.
	 */
	int themeId = 1, spreadId = 1;
	private ArrayList<Integer> cardIds;
	String language = "en";
	Boolean loading = false;
	private String cardStyle;
	private ViewGroup cardContainer;
	
	public TarotPagerAdapter(Context context, Bundle args)
	{
		this.context = context;
		this.args = args;
		themeId = args.getInt("themeid");
		spreadId = args.getInt("spreadid");
		// Must hold at least spreadId entries, or instantiateItem indexes past its end.
		cardIds = args.getIntegerArrayList("cardsids");
		cardStyle = args.getString("currentcardstyle");
		language = args.getString("languagelocale");
		if (AppFonts.quicksand == null)
			new AppFonts(context);
	}
	
	@Override
	public int getCount() {
		return spreadId;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return object == view;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged rebuild every card page.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		loading = false;
		// Reverses the list: with spreadId 3, position 0 shows cardIds[2] and position 2 shows
		// cardIds[0].
		int cardId = cardIds.get(spreadId - 1 - position);
		CardStyleHelper cardReader = new CardStyleHelper(cardId);
		View v = LayoutInflater.from(context).inflate(R.layout.frag_readcardcontent, container, false);
		cardContainer = (ViewGroup)v.findViewById(R.id.llfragwrapper);
		TextView title = (TextView)v.findViewById(R.id.tvfragtitle);
		title.setVisibility(View.GONE);
		View readCard = LayoutInflater.from(context).inflate(R.layout.inc_readcardcontent, cardContainer,  false);
		ImageView ivcard = (ImageView)readCard.findViewById(R.id.ivreadcardcard);
		TextView tvcardtitle = (TextView)readCard.findViewById(R.id.tvreadcardcardtitle);
		TextView tvcardbody = (TextView)readCard.findViewById(R.id.tvreadcardcardbody);
		tvcardbody.setTypeface(AppFonts.quicksand);
		int id = CardStyleHelper.getCardImageResource(context, cardId, cardStyle);
		ivcard.setBackgroundResource(id);
		ViewGroup.LayoutParams params = ivcard.getLayoutParams();
		// Height is 35% of screen height and width keeps a 252:432 ratio; a 1920 px screen gives
		// 672 × 392 px.
		params.height = (int)(BaseLayout.screenHeight * 0.35);
		params = ivcard.getLayoutParams();
		params.width = (int)(BaseLayout.screenHeight * 0.35) * 252 / 432;
		final LinearLayout refreshLayout = (LinearLayout) v.findViewById(R.id.lltarotrefresh);
		refreshLayout.setVisibility(View.GONE);
		final ImageView refreshIcon = (ImageView) v.findViewById(R.id.ivtarotrefresh);
		// A missing "cardname" resource gives id 0, and getString then throws.
		int titleResourceId = context.getResources().getIdentifier("cardname"+cardId, "string", BaseLayout.packageName);
		tvcardtitle.setText(context.getString(titleResourceId));
		
		// slot is 1-based. The refresh listener gets the same value, so a refresh re-reads
		// the same slot.
		int slot = position + 1;
		String cardText = null;
		try {
			cardText = cardReader.getCardText(themeId, spreadId, slot, cardId, context.getString(R.string.noconnectiontitle));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		tvcardbody.setText(cardText);
		cardContainer.addView(readCard);
		
		// connection check
		if(RemoteConfig.getBlob(2) == null)
		{
			refreshLayout.setVisibility(View.VISIBLE);
			refreshLayout.setOnClickListener(new TarotRefreshClickListener(this, tvcardbody, cardReader, slot, cardId, refreshLayout, refreshIcon));
		}
		
		showTarotFact(v);
		container.addView(v);
		return v;
	}
	
	private void showTarotFact(View view)
	{
		LinearLayout wrapper = (LinearLayout)view.findViewById(R.id.llzodiacfactwrapper);
		wrapper.setVisibility(View.VISIBLE);
		TextView tvzodiacfacttitle = (TextView)view.findViewById(R.id.tvbottomzodiacfacttitle);
		tvzodiacfacttitle.setVisibility(View.GONE);
		TextView tvbottomzodiacfactsbody = (TextView)view.findViewById(R.id.tvbottomzodiacfactsbody);
		tvbottomzodiacfactsbody.setVisibility(View.GONE);
		ShimmerTextView tvbottomzodiacfactpleaseshare = (ShimmerTextView)view.findViewById(R.id.stvbottomzodiacfactpleaseshare);
		tvbottomzodiacfactpleaseshare.setTypeface(AppFonts.journal);
		tvbottomzodiacfactpleaseshare.setTextColor(context.getResources().getColor(R.color.darkdarkgrey));
		tvbottomzodiacfactpleaseshare.setText(context.getString(R.string.zodiacfactpleasesharetarot));
		// Starts a 2200 ms shimmer sweep over the share prompt.
		Shimmer shimmer = new Shimmer();
		shimmer.setDuration(2200L);
		shimmer.start(tvbottomzodiacfactpleaseshare);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		container.removeView((View) view);
	}
}
