/*
 * Covers the tarot flow from the drawer: theme, spread, a shuffle, and three cards dealt onto
 * rotated holders. It then opens the reading tabs, whose card images, names and texts must match
 * the placed cards. Readings come from RemoteConfig blob 10, keyed by theme, spread, position and
 * card, and every test first waits on that blob. Other tests check the draw that skips the last
 * five picks, the text keys and the share text.
 */
package com.welnonex;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.horoscope.CardStyleHelper;
import app.horoscope.DefaultCardPick;
import app.horoscope.RemoteConfig;
import com.astro_guide.horos_cope.tarot_ultimate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TarotTest {
	/**
	 * Runs before each test: it starts Feed, asks RemoteConfig to check the secondary English
	 * blobs, and waits on Feed for 10..10 so the readings can be looked up.
	 */
	@Before
	public void feed() throws Exception {
		Feed.start();
		RemoteConfig.checkSecondaryBlobs("en");
		Feed.await(10, 10);
	}

	/**
	 * The key packs the four values into decimal places, so theme 2, spread 3, position 2 and card
	 * 5 give 200000+3000+200+5 = 203205. This holds while card is below 100 and position below 10.
	 */
	private static String reading(int theme, int spread, int position, int card) {
		return RemoteConfig.lookupValue(10, theme * 100000 + spread * 1000 + position * 100 + card, null);
	}

	/**
	 * Horizontal centre from the left margin and width, which assumes MarginLayoutParams with a
	 * fixed width.
	 */
	private static float centre(View v) {
		ViewGroup.MarginLayoutParams at = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		return at.leftMargin + at.width / 2f;
	}

	private static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	@Test
	public void themeSpreadCardsAndTheReading() {
		HorosSelectSign home = Robolectric.buildActivity(HorosSelectSign.class).setup().get();
		// Opened without animation so the menu action runs with the drawer already open.
		home.drawerLayout.openDrawer(Gravity.START, false);
		home.navigationView.getMenu().performIdentifierAction(R.id.itemtarot, 0);
		Intent toTheme = shadowOf(home).getNextStartedActivity();
		TarotSelectTheme theme = Robolectric.buildActivity(TarotSelectTheme.class, toTheme).setup().get();
		theme.findViewById(R.id.cardtarotselecttheme2).performClick();
		Intent toSpread = shadowOf(theme).getNextStartedActivity();
		assertEquals(2, toSpread.getIntExtra("themeid", 0));

		TarotSelectSpread spread = Robolectric.buildActivity(TarotSelectSpread.class, toSpread).setup().get();
		LinearLayout list = (LinearLayout) spread.findViewById(R.id.lltarotselectspreadwrapper);
		assertEquals(5, list.getChildCount());
		assertEquals(spread.getString(R.string.featuredcardtitle11), spread.getSupportActionBar().getTitle());
		View third = list.getChildAt(2);
		assertEquals(spread.getString(R.string.spread3title),
				((TextView) third.findViewById(R.id.tvcardtarotspreadtitle)).getText().toString());
		assertEquals(R.drawable.icon_spread3, shadowOf(third.findViewById(R.id.ivcardtarotspread)
				.getBackground()).getCreatedFromResId());
		third.performClick();
		Intent toCards = shadowOf(spread).getNextStartedActivity();
		assertEquals(2, toCards.getIntExtra("themeid", 0));
		assertEquals(3, toCards.getIntExtra("spreadid", 0));

		TarotSelectCards cards = Robolectric.buildActivity(TarotSelectCards.class, toCards).setup().get();
		assertEquals(3, cards.cardHolders.length);
		assertEquals("Future", ((TextView) cards.cardTitles[2]).getText().toString());
		// the titles lean as their holders do: +10 degrees moves one left, -10 right, by cardHeight * cos(80)
		float shift = (float) (cards.cardHeight * Math.cos(Math.toRadians(80)));
		assertEquals(centre(cards.cardHolders[0]) - shift, centre(cards.cardTitles[0]), 2f);
		assertEquals(centre(cards.cardHolders[2]) + shift, centre(cards.cardTitles[2]), 2f);
		// Shuffle adds 22 temporary card views, and the 5-second idle lets the deal end and remove
		// them.
		int before = cards.cardArea.getChildCount();
		cards.shuffleButton.performClick();
		assertEquals(before + 22, cards.cardArea.getChildCount());
		idle(5000);
		assertFalse(cards.dealInProgress);
		assertEquals(before, cards.cardArea.getChildCount());
		assertEquals(View.VISIBLE, cards.deckView.getVisibility());
		// Each deck tap deals the next card to holder i. lc1 is always the newest pick, so it
		// names the card just placed.
		for (int i = 0; i < 3; i++) {
			cards.deckView.performClick();
			idle(3000);
			ImageView face = (ImageView) cards.cardArea.getChildAt(cards.cardArea.getChildCount() - 1);
			int card = cards.preferences.getInt("lc1", -1);
			assertEquals(CardStyleHelper.getCardDrawableId(cards, card, "classic"),
					shadowOf(face.getDrawable()).getCreatedFromResId());
			ImageView holder = cards.cardHolders[i];
			assertTrue(holder.getWidth() > 0);
			// The face sits centred in its holder, offset by half the size difference, and carries
			// the holder's rotation.
			assertEquals(holder.getX() + (holder.getWidth() - cards.cardWidth) / 2, face.getX(), 1f);
			assertEquals(holder.getY() + (holder.getHeight() - cards.cardHeight) / 2, face.getY(), 1f);
			assertEquals(holder.getRotation(), face.getRotation(), 0.01f);
		}
		// lc3 was picked first, so placed is in position order 1, 2, 3.
		int[] placed = { cards.preferences.getInt("lc3", -1), cards.preferences.getInt("lc2", -1),
				cards.preferences.getInt("lc1", -1) };
		assertEquals(3, new HashSet<Integer>(java.util.Arrays.asList(placed[0], placed[1], placed[2])).size());
		// The bottom text opens the reading with the same theme and spread extras.
		cards.bottomText.performClick();
		Intent toReading = shadowOf(cards).getNextStartedActivity();
		assertEquals(TarotReadCard.class.getName(), toReading.getComponent().getClassName());
		assertEquals(2, toReading.getIntExtra("themeid", 0));
		assertEquals(3, toReading.getIntExtra("spreadid", 0));

		TarotReadCard read = Robolectric.buildActivity(TarotReadCard.class, toReading).setup().get();
		idle(100);
		ViewGroup tabs = (ViewGroup) ((ViewGroup) read.findViewById(R.id.sliding_tabs)).getChildAt(0);
		ViewPager pager = (ViewPager) read.findViewById(R.id.viewpager);
		assertEquals(3, tabs.getChildCount());
		Set<String> shown = new HashSet<String>();
		// Each tab is selected in turn, and every attached page is recorded as
		// drawable|name|reading, since the pager keeps neighbour pages as children too.
		for (int t = 0; t < 3; t++) {
			tabs.getChildAt(t).performClick();
			idle(1000);
			assertEquals(t, pager.getCurrentItem());
			for (int c = 0; c < pager.getChildCount(); c++) {
				View page = pager.getChildAt(c);
				shown.add(shadowOf(page.findViewById(R.id.ivreadcardcard).getBackground()).getCreatedFromResId() + "|"
						+ ((TextView) page.findViewById(R.id.tvreadcardcardtitle)).getText() + "|"
						+ ((TextView) page.findViewById(R.id.tvreadcardcardbody)).getText());
			}
		}
		assertEquals("Present", ((TextView) tabs.getChildAt(1)).getText().toString());
		// Each placed card must appear with its classic drawable, its cardname string and the blob
		// 10 reading for position p + 1.
		for (int p = 0; p < 3; p++)
			assertTrue(shown.toString(), shown.contains(CardStyleHelper.getCardDrawableId(read, placed[p], "classic")
					+ "|" + read.getString(read.getResources().getIdentifier(
					"cardname" + placed[p], "string", read.getPackageName())) + "|" + reading(2, 3, p + 1, placed[p])));
	}

	@Test
	public void aPickIsNeverOneOfTheFiveLastAndAnyOtherCanCome() {
		// With five distinct recent cards excluded, 3000 draws must reach all 17 remaining cards
		// of the 22.
		int[] last = { 3, 7, 11, 15, 21 };
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 3000; i++) {
			int card = DefaultCardPick.drawCard(last[0], last[1], last[2], last[3], last[4]);
			for (int l : last)
				assertTrue(card != l);
			seen.add(card);
		}
		assertEquals(17, seen.size());
		// With defaultValue in all five slots, the cards excluded before are drawn too, bringing
		// the set to all 22, from 0 to 21.
		int v = DefaultCardPick.defaultValue;
		for (int i = 0; i < 3000; i++)
			seen.add(DefaultCardPick.drawCard(v, v, v, v, v));
		assertEquals(22, seen.size());
		assertTrue(seen.contains(0) && seen.contains(21));
		// the screen keeps the five last picks (lc1 newest .. lc5) across draws and readings
		TarotSelectCards cards = Robolectric.buildActivity(TarotSelectCards.class).setup().get();
		java.util.LinkedList<Integer> recent = new java.util.LinkedList<Integer>();
		// recent models the expected lc1..lc5 window: newest first, the oldest dropped beyond
		// five, and no draw may repeat one of them.
		for (int i = 0; i < 40; i++) {
			int card = cards.drawCard();
			assertFalse(recent.contains(card));
			cards.saveCardPick(card);
			recent.addFirst(card);
			if (recent.size() > 5)
				recent.removeLast();
		}
		// After 40 draws lc5 holds the fifth newest pick.
		assertEquals(recent.get(4).intValue(), cards.preferences.getInt("lc5", -1));
	}

	@Test
	public void theReadingIsTheFeedTextForThemeSpreadPositionAndCard() {
		// Texts use the same key packing as reading(), so theme 1, spread 1, position 1, card 21
		// gives 101121, and getReading returns the same text as getCardText.
		CardStyleHelper card = new CardStyleHelper(5);
		String text = card.getCardText(2, 3, 2, 5, "none");
		assertTrue(text, text.endsWith("#203205"));
		assertEquals(text, card.getReading(2, 3, 2, 5, "none"));
		assertTrue(card.getCardText(1, 1, 1, 21, "none").endsWith("#101121"));
	}

	@Test
	public void twitterSharesTheSelectedCardsNameAndReading() {
		// lc3, lc2 and lc1 fill positions 1 to 3, so tab 1 (position 2) shows card 12.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("lc3", 0).putInt("lc2", 12).putInt("lc1", 21).commit();
		Intent in = new Intent().putExtra("themeid", 1).putExtra("spreadid", 3);
		TarotReadCard read = Robolectric.buildActivity(TarotReadCard.class, in).setup().get();
		idle(100);
		ViewGroup tabs = (ViewGroup) ((ViewGroup) read.findViewById(R.id.sliding_tabs)).getChildAt(0);
		tabs.getChildAt(1).performClick();
		idle(1000);
		read.findViewById(R.id.rltwitterbuttonwrapper).performClick();
		Intent share = shadowOf(read).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The share text is the star, hashtags with the card's name, the position 2 reading, and
		// the website string on a new line.
		String star = new String(Character.toChars(0x1F31F));
		assertEquals(star + " #Tarot #TheHangedMan " + reading(1, 3, 2, 12) + "\n"
				+ read.getString(R.string.DynaLinkAstroguideWebsite2), share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
