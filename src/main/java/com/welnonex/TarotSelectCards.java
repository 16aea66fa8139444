/*
 * Runs the card-picking screen for spread ids 1 to 5. onCreate reads the theme and spread ids,
 * sizes the per-position arrays, picks a column count and computes card sizes from the screen
 * size. It then places holders, titles, deck and shuffle button at fractional points inside
 * cardArea. Shuffling deals 22 card backs out and back, and the listener classes share this
 * activity's fields, such as dealInProgress, shuffleButton and deckView. animateReveal flies a
 * card from the deck into holder currentCardIndex - 1, and picks are kept in a five-entry
 * preference history that drawCard reads.
 */
package com.welnonex;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.horoscope.CardStyleHelper;
import app.horoscope.DefaultCardPick;
import app.ui.screen.ScreenUtils;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.tools.AnalyticsHelper;
import com.tools.AppFonts;

public class TarotSelectCards extends BaseLayout{

	/**
	 * Read from the intent and passed on unchanged to the reading screen.
	 */
	int themeId = 1;
	/**
	 * Number of card positions; it sizes cardDrawables, cardHolders and cardTitles and bounds
	 * currentCardIndex. Without extras it stays 1.
	 */
	int spreadId = 1;
	Button shuffleButton;
	int bottomWrapperHeight;
	int cardHeight;
	int cardWidth;
	/**
	 * Boxed Booleans set to false in the constructor; conditions unbox them, so they must never be
	 * set to null.
	 */
	Boolean dealInProgress;
	/**
	 * 1-based number of the next position to fill; array slots use currentCardIndex - 1, and a
	 * value above spreadId means every position is filled.
	 */
	int currentCardIndex = 1;
	Drawable[] cardDrawables;
	/**
	 * Deck size relative to one card, also used to centre dealt cards over the deck.
	 */
	float cardScale;
	Boolean cardsLocked;
	int pickSlot = 1;
	TextView bottomText;
	ShimmerTextView shimmerText;
	RelativeLayout cardArea;
	float spacingFactor;
	View deckView;
	View shuffleView;
	ImageView deckImage;
	int actionBarSize;
	AnalyticsHelper analytics;
	LayoutInflater inflater;
	ImageView[] cardHolders;
	View[] cardTitles;
	/**
	 * cardWidth is screen width divided by this: 4 for spreads 1 and 2, 5 for 3 and 4, 6 for 5.
	 */
	float spreadColumns;

	public TarotSelectCards() {
		dealInProgress = cardsLocked = false;
	}

	/**
	 * Looks up a per-step string by name, such as tvpickcardinstructionslabel2, while positions
	 * remain, and the default label once currentCardIndex passes spreadId.
	 */
	private String getInstructionText() {
		String instructionText;
		if (currentCardIndex <= spreadId)
			instructionText = getString(getResources().getIdentifier(
					"tvpickcardinstructionslabel" + currentCardIndex, "string", getPackageName()));
		else
			instructionText = getString(R.string.tvpickcardinstructionslabeldefault);
		return instructionText;
	}

	/**
	 * Passes the stored history oldest first (lc5) to newest last (lc1); entries never saved fall
	 * back to DefaultCardPick.defaultValue.
	 */
	final int drawCard() {
		return DefaultCardPick.drawCard(
				preferences.getInt("lc5", DefaultCardPick.defaultValue),
				preferences.getInt("lc4", DefaultCardPick.defaultValue),
				preferences.getInt("lc3", DefaultCardPick.defaultValue),
				preferences.getInt("lc2", DefaultCardPick.defaultValue),
				preferences.getInt("lc1", DefaultCardPick.defaultValue));
	}

	/**
	 * Resets the cardstylehaschanged flag, then starts TarotReadCard with the same theme and
	 * spread ids.
	 */
	final void openReading() {
		preferencesEditor.putBoolean(
				"cardstylehaschanged", false);
		preferencesEditor.commit();
		Intent i = new Intent(TarotSelectCards.this, TarotReadCard.class);
		i.putExtra("themeid", themeId);
		i.putExtra("spreadid", spreadId);
		startActivity(i);
	}

	/**
	 * Points are fractions of screen width and of the area between action bar and bottom bar.
	 * addDeck must run before addShuffleButton because the button's margin reads deckView's width.
	 */
	private void layoutSpread() {
		switch (spreadId) {		
		case 5:
  		addCardHolder(0, 0.50f, 0.50f);			
			addCardHolder(1, 0.20f, 0.50f);
			addCardHolder(2, 0.80f, 0.50f);
			addCardHolder(3, 0.50f, 0.7833333f);
			addCardHolder(4, 0.50f, 0.21666665f);
			addDeck(0.80f, 0.7833333f);
			addShuffleButton(0.25f, 0.7833333f);
			break;

		case 4:
  		addCardHolder(0, 0.25f, 0.25f);			
			addCardHolder(1, 0.75f, 0.75f);
			addCardHolder(2, 0.75f, 0.25f);
			addCardHolder(3, 0.25f, 0.75f);
  		// Holders lean by 10 degrees either way, and tiltTitle rotates each matching title and
  		// shifts it sideways to follow its holder.
  		rotateView(cardHolders[0], 10);  			
  		tiltTitle(cardTitles[0], 10);
  		rotateView(cardHolders[1], 10);  			
  		tiltTitle(cardTitles[1], 10);
  		rotateView(cardHolders[2], -10);  			
  		tiltTitle(cardTitles[2], -10);		
  		rotateView(cardHolders[3], -10);  			
  		tiltTitle(cardTitles[3], -10);	
			addDeck(0.50f, 0.50f);
			addShuffleButton(0.25f, 0.50f);
			break;

		case 3:			
			addCardHolder(0, 0.16f, 0.33333334f);			
			addCardHolder(1, 0.50f, 0.35333332f);
			addCardHolder(2, 0.82f, 0.33333334f);
  		rotateView(cardHolders[0], 10);  			
  		tiltTitle(cardTitles[0], 10);		
  		rotateView(cardHolders[2], -10);  			
  		tiltTitle(cardTitles[2], -10);		
			addDeck(0.50f, 0.70f);
			addShuffleButton(0.25f, 0.70f);			
			break;

		case 2:			
			addCardHolder(0, 0.2875f, 0.30f);
			addCardHolder(1, 0.7125f, 0.30f);			
  		rotateView(cardHolders[0], -10);  			
  		tiltTitle(cardTitles[0], -10);
  		rotateView(cardHolders[1], 10);  			
  		tiltTitle(cardTitles[1], 10);
			addDeck(0.50f, 0.70f);
			addShuffleButton(0.25f, 0.70f);
			break;

		case 1:
			addCardHolder(0, 0.50f, 0.30f);
			addDeck(0.50f, 0.70f);
			addShuffleButton(0.25f, 0.70f);
			break;
		}
	}

	/**
	 * The bar gets bottomWrapperHeight, the same value the placements subtract from screen height,
	 * so holders and deck stay above the bar.
	 */
	private void layoutBottomWrapper() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlbottomwrapper);
		layout.getLayoutParams().height = bottomWrapperHeight;
		layoutSpread();
	}

	/**
	 * Must run before layoutBottomWrapper, whose placements read these values. Cards keep a
	 * 55.76:100 aspect; on a 1080 by 1920 screen with 4 columns, cardWidth = 270, cardHeight =
	 * (int)(27000 / 55.76) = 484 and bottomWrapperHeight = 160.
	 */
	private void computeCardSizes() {
		cardWidth = (int) (BaseLayout.screenWidth / spreadColumns);
		cardHeight = (int) (cardWidth * 100 / 55.76);
		actionBarSize = ScreenUtils.getActionBarSize(this);
		bottomWrapperHeight = (int) BaseLayout.screenHeight / 12;
		cardScale = 1.18f;
		spacingFactor = 2.0f;
	}

	private void findBottomViews() {
		bottomText=(TextView) findViewById(R.id.tvbottom);	
		shimmerText = (ShimmerTextView) findViewById(R.id.shimmerbottom);
	}

	/**
	 * Creates 22 card backs at the deck's margins, each started 80 ms after the previous, so the
	 * last starts at 1680 ms. The listeners for indices 20 and 21 restore the deck and shuffle
	 * button.
	 */
	final void dealCards() {
		ViewGroup.MarginLayoutParams deckMarginParams = (ViewGroup.MarginLayoutParams) deckView
				.getLayoutParams();
		int deckLeft = deckMarginParams.leftMargin;
		int deckTop = deckMarginParams.topMargin;
		for (int c = 0; c < 22; c++) {
			ImageView cardView = new ImageView(this);
			cardArea.addView(cardView);
			styleCardBack(cardView, deckLeft, deckTop);
			animateDeal(cardView, c * 80, c);
		}
	}

	/**
	 * Once every position is filled and cards are not locked, the label becomes tappable through
	 * CardDrawClick. The shimmer view copies the label and animates over 2 s.
	 */
	final void setupBottomText() {
		bottomText.setText(getInstructionText());
		if (currentCardIndex > spreadId && !cardsLocked)
			bottomText.setOnClickListener(new CardDrawClick(this));
		shimmerText.setText(bottomText.getText());
		Shimmer shimmer = new Shimmer();
		shimmer.setDuration(2000);
		shimmer.start(shimmerText);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.act_tarotselectscards,
				contentContainer);
		if (analytics == null) {
			analytics = new AnalyticsHelper(this);
		}
		analytics.initAnalytics();
		AnalyticsHelper.tracker.setScreenName("TarotSelectCards");
		AnalyticsHelper.tracker.sendScreenView("TarotSelectCards");
		String title = "";		
		Bundle b = getIntent().getExtras();
		if (b != null) {
			themeId = b.getInt("themeid");
			spreadId = b.getInt("spreadid");
		}
		// The static font must exist before addCardHolder applies it to titles.
		if (AppFonts.quicksand == null) {
			new AppFonts(this);
		}
		// Sized only after the extras are read, so they match the requested spread.
		cardDrawables = new Drawable[spreadId];
		cardHolders = new ImageView[spreadId];
		cardTitles = new View[spreadId];
		switch (spreadId) {
		case 5: 
			title = getString(R.string.spread5title);
			spreadColumns = 6f;
			break;
		case 4:
			title = getString(R.string.spread4title);
			spreadColumns = 5f;
			break;
		case 3:
			title = getString(R.string.spread3title);
			spreadColumns = 5f;
			break;
		case 2:
			title = getString(R.string.spread2title);
			spreadColumns = 4f;
			break;
		case 1:
			title = getString(R.string.spread1title);
			spreadColumns = 4f;
			break;
		}
		getSupportActionBar().setTitle(title);
		inflater = LayoutInflater.from(this);
		cardArea = (RelativeLayout) findViewById(R.id.rlselectcardswrapper);
		findBottomViews();
		// computeCardSizes must precede layoutBottomWrapper, since every placement uses cardWidth,
		// cardHeight, actionBarSize and bottomWrapperHeight.
		computeCardSizes();
		layoutBottomWrapper();
		setupBottomText();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Highlight the selected tab
		navigationView.getMenu().findItem(R.id.itemtarot).setChecked(true);
	}

	/* Google Analytics implementation */
	@Override
	protected void onStart() {
		super.onStart();
		// Report the activity start to Google Analytics
		GoogleAnalytics.getInstance(this).reportActivityStart(this); 
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stop the analytics tracking
		GoogleAnalytics.getInstance(this).reportActivityStop(this); 
	}
	
	/**
	 * Centres the button on the given fractional point, then shifts it left by a quarter of the
	 * deck's width. measure(0, 0) uses unspecified specs to get the button's natural size before
	 * any layout pass.
	 */
	private void addShuffleButton(float shuffleLeft, float shuffleTop) {
		shuffleView = inflater.inflate(
				R.layout.inc_buttonshuffle, null);
		cardArea.addView(shuffleView);
		// Searched through cardArea, so it returns the first tvshufflebutton found in that tree.
		shuffleButton = (Button) cardArea.findViewById(R.id.tvshufflebutton);
		shuffleButton.setTextColor(Color.DKGRAY);
		ViewGroup.MarginLayoutParams shuffleButtonParams = (ViewGroup.MarginLayoutParams) shuffleButton
				.getLayoutParams();
		shuffleButton.measure(0, 0);
		shuffleButtonParams.leftMargin = (int) (BaseLayout.screenWidth
				* shuffleLeft
				- shuffleButton.getMeasuredWidth()/2 
				- deckView.getLayoutParams().width/2/2);
		shuffleButtonParams.topMargin = (int) ((BaseLayout.screenHeight
				- actionBarSize - bottomWrapperHeight) * shuffleTop
				- (shuffleButton.getMeasuredHeight()/2));
		shuffleButton.setOnClickListener(new ShuffleClickListener(this));
	}

	/**
	 * Builds a resource name such as cardholdertitle_spread3_step2; stepId is 1-based, and each
	 * name must exist as a string.
	 */
	private String getCardTitle(int stepId) {
		String cardTitle = "cardholdertitle_spread" + spreadId + "_step" + stepId;	
		return getString(getResources().getIdentifier(cardTitle, "string", getPackageName()));
	}

	/**
	 * Moves each entry one step older and drops the old lc5. Reads come from committed
	 * preferences, so each put copies the previous value, not one just put. For example, lc1..lc5
	 * = 7,3,9,1,4 and a pick of 12 become 12,7,3,9,1.
	 */
	final void saveCardPick(int cardNumber) {
		preferencesEditor.putInt("lc5", preferences.getInt("lc4", DefaultCardPick.defaultValue));
		preferencesEditor.putInt("lc4", preferences.getInt("lc3", DefaultCardPick.defaultValue));
		preferencesEditor.putInt("lc3", preferences.getInt("lc2", DefaultCardPick.defaultValue));
		preferencesEditor.putInt("lc2", preferences.getInt("lc1", DefaultCardPick.defaultValue));
		preferencesEditor.putInt("lc1", cardNumber);
		preferencesEditor.commit();
	}

	/**
	 * Each card overshoots up one card height and sideways 0.8 card widths: left for even indices,
	 * right for odd. DealAnimationListener then starts the return to translation 0, 1 s after this
	 * 1 s move ends.
	 */
	private void animateDeal(ImageView cardView, int delay,
			final int index) { 
		float xAnim = cardWidth * .8f;
		float yAnim = cardHeight * 1.0f;
		ObjectAnimator switchFrontAnim;
		if (index % 2 == 0)
			xAnim = -xAnim;
		ObjectAnimator switchBackAnim = ObjectAnimator
				.ofPropertyValuesHolder(cardView,
						PropertyValuesHolder.ofFloat("translationX", xAnim),
						PropertyValuesHolder.ofFloat("translationY", -yAnim));
		switchFrontAnim = ObjectAnimator
				.ofPropertyValuesHolder(cardView,
						PropertyValuesHolder.ofFloat("translationX", 0),
						PropertyValuesHolder.ofFloat("translationY", 0));
		switchBackAnim.addListener(new DealAnimationListener(this, index, switchFrontAnim));
		switchBackAnim.setInterpolator(new OvershootInterpolator(4f));
		switchFrontAnim.addListener(new RevealAnimationListener(this, index, cardView));
		switchFrontAnim.setInterpolator(new OvershootInterpolator(4f));
		switchBackAnim.setStartDelay(delay);
		switchBackAnim.setDuration(1000).start();
	}

	/**
	 * Called after addView, which gives the view layout params to edit. The offset is half the
	 * size difference between deck and card, so the card sits centred on the deck: with cardWidth
	 * 270 and cardScale 1.18, it is (318.6 - 270) / 2, giving 24 px after truncation.
	 */
	private void styleCardBack(ImageView cardView, int deckLeft, int deckTop) {
		cardView.setBackgroundResource(R.drawable.cardback);
		cardView.getLayoutParams().width = cardWidth;
		cardView.getLayoutParams().height = cardHeight;
		ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) cardView
				.getLayoutParams();
		cardParams.leftMargin = (int) (deckLeft + ((cardWidth * cardScale) - cardWidth) / 2);
		cardParams.topMargin = (int) (deckTop + ((cardHeight * cardScale) - cardHeight) / 2);
		cardView.setLayoutParams(cardParams);
	}
	
	private void rotateView(View v, int degrees) {
		v.setRotation(degrees);
	}

	/**
	 * The holder is 1.2 times a card and centred on the fractional point, then stored at
	 * dataIndex. Its title is 1.8 card widths wide, centred on the holder, and raised by
	 * screenHeight / titleBias; for a 1920 px screen the bias is 100, a 19 px lift.
	 */
	private void addCardHolder(int dataIndex, float cardPercentageLeftPosition,
			float cardPercentageTopPosition) {
		float holderScale = 1.2f;
		View cardHolderView = inflater.inflate(R.layout.inc_cardholder, null);
		cardArea.addView(cardHolderView);
		ImageView ivholder = (ImageView) cardHolderView
				.findViewById(R.id.ivcardholder);
		ivholder.getLayoutParams().width = (int) (cardWidth * holderScale);
		ivholder.getLayoutParams().height = (int) (cardHeight * holderScale);
		ViewGroup.MarginLayoutParams holderMarginParams = (ViewGroup.MarginLayoutParams) ivholder
				.getLayoutParams();
		holderMarginParams.leftMargin = (int) ((BaseLayout.screenWidth * cardPercentageLeftPosition)
				- ((cardWidth * holderScale) / 2));
		holderMarginParams.topMargin = (int) (((BaseLayout.screenHeight
				- actionBarSize - bottomWrapperHeight) * cardPercentageTopPosition) 
				- ((cardHeight * holderScale) / 2));
		cardHolders[dataIndex] = ivholder;
		cardHolderView = inflater.inflate(R.layout.inc_cardholdertitle, null);
		cardArea.addView(cardHolderView);
		TextView cardTitleView = (TextView) cardHolderView.findViewById(R.id.tvcardholdertitle);
		
		//Setup the title with 1.8 times the width of the image
		cardTitleView.getLayoutParams().width = (int) (cardWidth*1.8f);
		cardTitleView.setText(getCardTitle(dataIndex + 1));
		cardTitleView.setTypeface(AppFonts.quicksand);
		
		ViewGroup.MarginLayoutParams cardTitleParams = (ViewGroup.MarginLayoutParams) cardTitleView
				.getLayoutParams();
		//Set the margins for the title from the holder		
		cardTitleParams.leftMargin =(int) ( holderMarginParams.leftMargin 
				-(cardTitleView.getLayoutParams().width - (cardWidth * holderScale))/2 );
		
		float titleBias;
		if (BaseLayout.screenHeight < 1100)
			titleBias = 50;
		else if (BaseLayout.screenHeight < 1800)
			titleBias = 80;
		else
			titleBias = 100;
		cardTitleParams.topMargin = (int) (holderMarginParams.topMargin - BaseLayout.screenHeight / titleBias);
		//If more than one line in title lift the title up by the line height
		cardTitleView.post(new TitleMarginAdjuster(this, cardTitleView, cardTitleParams));
		cardTitles[dataIndex] = cardTitleView;
	}

	/**
	 * Must follow addCardHolder, since it edits the title's margins. The shift is cardHeight *
	 * sin(|degrees|): for 10 degrees and cardHeight 484 it is 84 px, rightward for negative angles
	 * and leftward for positive.
	 */
	private void tiltTitle(View titleView, int degrees) {		
		titleView.setRotation(degrees);
		ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleView
				.getLayoutParams();
		//Using some approximation math to deal with transformations while positioning
		int tranBias = (int) (cardHeight * Math.cos(Math.toRadians(90-Math.abs(degrees))));		
		if (degrees < 0)
			titleParams.leftMargin += tranBias;
		else
			titleParams.leftMargin -= tranBias;
	}

	/**
	 * The deck is cardScale times a card, centred on the point; CardPlacementClick receives the
	 * same position and size.
	 */
	private void addDeck(float cardPercentageLeftPosition,
			float cardPercentageTopPosition) {
		deckView = inflater.inflate(R.layout.inc_carddeck, null);
		cardArea.addView(deckView);
		deckImage = (ImageView) cardArea.findViewById(R.id.ivcarddeck);
		deckImage.setBackgroundResource(R.drawable.carddeck);
		int width = (int) (cardWidth * cardScale);
		int height = (int) (cardHeight * cardScale);
		deckView.getLayoutParams().width = width;
		deckView.getLayoutParams().height = height;
		ViewGroup.MarginLayoutParams deckMarginParams = (ViewGroup.MarginLayoutParams) deckView
				.getLayoutParams();
		deckMarginParams.leftMargin = (int) ((BaseLayout.screenWidth * cardPercentageLeftPosition)
				- (width / 2));
		deckMarginParams.topMargin = (int) (((BaseLayout.screenHeight
				- actionBarSize - bottomWrapperHeight) * cardPercentageTopPosition) 
				- (height / 2));
		deckView.setOnClickListener(new CardPlacementClick(this, cardPercentageLeftPosition, width, cardPercentageTopPosition, height));
	}
	
	/**
	 * Needs currentCardIndex from 1 to spreadId and laid-out holders, since it reads their X, Y,
	 * size and rotation. The offsets assume cardView starts at the deck's position: it moves to
	 * the holder's centre, takes the holder's rotation and a 10 degree X tilt over 400 ms. The
	 * face drawable goes into cardDrawables[currentCardIndex - 1], and three chained listeners run
	 * the flip, rotationY to 90 then back to 0.
	 */
	void animateReveal(ImageView cardView, CardStyleHelper card) {
		// Animate the face card
		PropertyValuesHolder flyX = PropertyValuesHolder
				.ofFloat(
						"translationX",
						- deckView.getX()	+ cardHolders[currentCardIndex - 1].getX() 
										+ (cardHolders[currentCardIndex - 1].getWidth() - cardWidth) / 2);
		PropertyValuesHolder flyY = PropertyValuesHolder
				.ofFloat(
						"translationY",
						- deckView.getY()	+ cardHolders[currentCardIndex - 1].getY() 
										+ (cardHolders[currentCardIndex - 1].getHeight() - cardHeight) / 2);
		PropertyValuesHolder flyRotateZ = PropertyValuesHolder.ofFloat(
				"Rotation",
				cardHolders[currentCardIndex - 1].getRotation());
		PropertyValuesHolder flyTiltAnim = PropertyValuesHolder.ofFloat(
				"RotationX",
				10f);

		ObjectAnimator switchBackAnim = ObjectAnimator
				.ofPropertyValuesHolder(cardView, flyX, flyY, flyRotateZ,
						flyTiltAnim);
		ObjectAnimator switchFrontAnim = ObjectAnimator.ofFloat(cardView,
				"rotationY", 90f);
		switchFrontAnim.setInterpolator(new AccelerateInterpolator());
		ObjectAnimator switchFrontAnim2 = ObjectAnimator.ofFloat(cardView,
				"rotationY", 0f);
		switchFrontAnim2.setInterpolator(new DecelerateInterpolator());

		Resources resources = getResources();

		cardDrawables[currentCardIndex - 1] = resources
				.getDrawable(CardStyleHelper.getCardDrawableId(this,
						card.cardIndex, preferences.getString("currentcardstyle",
								CardStyleHelper.getDefaultStyle())));
		switchBackAnim.addListener(new CardFlipListener(this, switchFrontAnim));
		switchBackAnim.setInterpolator(new DecelerateInterpolator());
		switchFrontAnim.addListener(new CardRevealListener(this, cardView, switchFrontAnim2));
		switchFrontAnim2.addListener(new CardAnimationEndListener(this, cardView));
		switchBackAnim.setDuration(400).start();
	}	
}
