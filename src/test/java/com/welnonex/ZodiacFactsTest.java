/*
 * Robolectric tests of the zodiac-facts screen. The first opens it from the sign-selection drawer
 * with Feed running, then checks the chosen tab, the day's fact, its colours and corners, and the
 * share text. The second starts with RemoteConfig.zodiacBlob null and reloads through the refresh
 * row. The third hands ZodiacFactsPagerAdapter a JSON blob built here to check how each language
 * puts in the sign name. Expected ids, colours and corners are recomputed from HoroscopeData's day
 * seed, so the test and the app must draw from it in the same way. The static blob is put back
 * after each test; the SharedPreferences keys "lastsignchosen" and "languagelocale" are not.
 */
package com.welnonex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.horoscope.HoroscopeData;
import app.horoscope.RemoteConfig;
import app.horoscope.pager.ZodiacFactsPagerAdapter;
import com.astro_guide.horos_cope.tarot_ultimate.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZodiacFactsTest {
	/**
	 * JUnit makes a new instance for each test, so this holds the blob as it was before that test.
	 * restore() writes it back, so the null set by the refresh test or the JSON built by shown()
	 * does not reach later tests.
	 */
	private final String savedBlob = RemoteConfig.zodiacBlob;
	private final SharedPreferences prefs =
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@After
	public void restore() {
		RemoteConfig.zodiacBlob = savedBlob;
	}

	/**
	 * Replays the app's choice of fact ids: take the day seed from HoroscopeData, then give sign i
	 * the id (seed + 12·i) % 636. With seed 100, sign 4 (Leo) gets 148; with seed 630 it gets 678
	 * % 636 = 42. Because 12·11 = 132 is below 636, the twelve ids of one day all differ.
	 */
	private int[] todaysIds() {
		int seed = new HoroscopeData(0, Calendar.getInstance().get(Calendar.DAY_OF_YEAR), prefs).getSeed();
		int[] ids = new int[12];
		for (int i = 0; i < 12; i++)
			ids[i] = (seed + i * 12) % 636;
		return ids;
	}

	/** The shown page of the pager whose fact ends with "#id" (the served texts end with their id). */
	private static View page(ViewPager pager, String end) {
		// Looks only at the pager's attached children. ViewPager attaches just the current page
		// and its neighbours, in no fixed item order, so a page is found by how its text ends.
		// Null means no attached page shows that fact.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (((TextView) page.findViewById(R.id.tvzodiacfactsbody)).getText().toString().endsWith(end))
				return page;
		}
		return null;
	}

	@Test
	public void drawerOpensTheChosenSignWithTheDaysFactColoursAndShare() throws Exception {
		// Sign 4 is saved as the last chosen sign; the tab label checked below confirms it is Leo,
		// and the pager must open on it.
		prefs.edit().putInt("lastsignchosen", 4).commit();
		Feed.start();
		HorosSelectSign start = Robolectric.buildActivity(HorosSelectSign.class).setup().get();
		Feed.await(11, 11);
		// Runs the drawer's zodiac-facts item as a tap would. Robolectric only records the
		// activity this starts, so the test builds ZodiacFacts itself from that intent, extras
		// included.
		start.navigationView.getMenu().performIdentifierAction(R.id.itemzodiacfacts, 0);
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(ZodiacFacts.class.getName(), next.getComponent().getClassName());
		ZodiacFacts facts = Robolectric.buildActivity(ZodiacFacts.class, next).setup().get();

		ViewPager pager = facts.findViewById(R.id.viewpager);
		// The tab layout's first child is the strip holding one view per tab, twelve in all, one
		// for each sign.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) facts.findViewById(R.id.sliding_tabs)).getChildAt(0);
		assertEquals(12, tabs.getChildCount());
		assertEquals("Leo", ((TextView) tabs.getChildAt(4)).getText().toString());
		assertEquals(4, pager.getCurrentItem());
		int id = todaysIds()[4];
		View page = page(pager, " #" + id);
		assertNotNull("no page shows fact " + id, page);
		TextView body = page.findViewById(R.id.tvzodiacfactsbody);
		assertTrue(body.getText().toString().startsWith("#Leo "));
		assertEquals(View.GONE, page.findViewById(R.id.llzodiacfactsrefresh).getVisibility());

		// Colours and corners: one Random of the day's seed draws 12 colours, then 12 corners,
		// each different from the one before.
		Random random = new Random(new HoroscopeData(0, Calendar.getInstance().get(Calendar.DAY_OF_YEAR), prefs).getSeed());
		int[] colors = new int[12], angles = new int[12];
		// The draws must follow the app's order exactly, because a redraw on a repeat uses up an
		// extra number. For example, colour draws of 3, 3, 5 leave colors[1] = 5, and every later
		// colour and every corner shifts.
		for (int i = 0; i < 12; i++)
			do colors[i] = random.nextInt(com.tools.HoroscopeData.colorPairCount);
			while (i > 0 && colors[i] == colors[i - 1]);
		for (int i = 0; i < 12; i++)
			do angles[i] = random.nextInt(4);
			while (i > 0 && angles[i] == angles[i - 1]);
		// getSignColors gives a pair: index 0 is expected as the text colour, index 1 as the fill
		// of the body's GradientDrawable.
		int[] pair = com.tools.HoroscopeData.getSignColors(colors[4]);
		assertEquals(pair[0], body.getCurrentTextColor());
		GradientDrawable shape = (GradientDrawable) body.getBackground();
		assertEquals(pair[1], shape.getColor().getDefaultColor());
		float big = facts.getResources().getDimensionPixelSize(R.dimen._80sdp);
		float small = facts.getResources().getDimensionPixelSize(R.dimen._7sdp);
		// Eight radii hold an x and a y for each corner, in GradientDrawable's order: top-left,
		// top-right, bottom-right, bottom-left. Corner angles[4] gets the small radius. For
		// example, angles[4] = 2 makes radii[4] and radii[5] small, so the bottom-right corner is
		// the tight one.
		float[] radii = {big, big, big, big, big, big, big, big};
		radii[2 * angles[4]] = radii[2 * angles[4] + 1] = small;
		// A delta of 0 is enough because both sides come from whole pixel sizes.
		assertArrayEquals(radii, shape.getCornerRadii(), 0f);

		page.findViewById(R.id.rltwitterbuttonwrapper).performClick();
		Intent share = shadowOf(facts).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// Character.toChars turns the sign's code point into one char, or into a surrogate pair
		// above U+FFFF, so the symbol matches the way the share text holds it.
		assertEquals(new String(Character.toChars(com.tools.HoroscopeData.getSignSymbolCodePoint(4))) + " "
						+ body.getText() + " #Horoscope\n" + facts.getString(R.string.DynaLinkAstroguideWebsite2),
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void withoutTheFeedTheRefreshRowReloadsTheFacts() throws Exception {
		// With no blob, the screen has no facts when it is built, so the page must show the
		// refresh row and an empty body.
		RemoteConfig.zodiacBlob = null;
		prefs.edit().putInt("lastsignchosen", 4).commit();
		ZodiacFacts facts = Robolectric.buildActivity(ZodiacFacts.class).setup().get();
		ViewPager pager = facts.findViewById(R.id.viewpager);
		// getChildAt(0) is the first attached page, which need not be sign 0's.
		View page = pager.getChildAt(0);
		View refresh = page.findViewById(R.id.llzodiacfactsrefresh);
		assertEquals(View.VISIBLE, refresh.getVisibility());
		assertEquals("", ((TextView) page.findViewById(R.id.tvzodiacfactsbody)).getText().toString());

		// Feed starts only after the empty build, so the facts come from the reload the click
		// triggers.
		Feed.start();
		refresh.performClick();
		Feed.await(11, 11);
		// Moves the main looper's clock two seconds ahead, so that UI work the reload posts with a
		// delay runs before the pages are searched.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		page = page(pager, " #" + todaysIds()[4]);
		assertNotNull("the fact of the day did not load", page);
		assertEquals(View.GONE, page.findViewById(R.id.llzodiacfactsrefresh).getVisibility());
	}

	/** The texts that the facts pager shows for signs 0.. with the feed serving texts for ids 0.. */
	private String[] shown(String language, String... texts) {
		// Builds a JSON array of 12 entries, one for each id the pager reads. Entry i holds id i
		// and body texts[i], or "-" once the texts run out; with two texts, ids 0 and 1 get them
		// and ids 2 to 11 get "-".
		StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < 12; i++) // every id the pager reads
			json.append(i == 0 ? "" : ",").append("{\"\":").append(i).append(",\"body\":\"")
					.append(i < texts.length ? texts[i] : "-").append("\"}");
		RemoteConfig.zodiacBlob = json.append("]").toString();
		prefs.edit().putString("languagelocale", language).commit();
		android.os.Bundle args = new android.os.Bundle();
		args.putString("languagelocale", language);
		// With ids 0 to 11, fact i lands on sign i, so texts[0] is Aries's and texts[1] is
		// Taurus's. Colours and angles are all 0.
		args.putIntArray("ids", new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11});
		args.putIntArray("colors", new int[12]);
		args.putIntArray("angles", new int[12]);
		ZodiacFactsPagerAdapter adapter = new ZodiacFactsPagerAdapter(RuntimeEnvironment.getApplication(), args);
		ViewGroup container = new FrameLayout(RuntimeEnvironment.getApplication());
		String[] shown = new String[texts.length];
		// Only the first texts.length pages are built. Each goes into a detached FrameLayout, and
		// its body text is read from the view that instantiateItem returns.
		for (int i = 0; i < texts.length; i++)
			shown[i] = ((TextView) ((View) adapter.instantiateItem(container, i))
					.findViewById(R.id.tvzodiacfactsbody)).getText().toString();
		return shown;
	}

	@Test
	public void signNamesArePutInByTheLanguagesRules() {
		// Page i is sign i, so zsnm on page 3 stands for Cancer. In German, "Nichts über zsnm"
		// gives "#Krebse" because über is not one of the words that take the dative, while "Gut zu
		// zsnm" gives "#Zwillingen". The Italian and Spanish cases also show the leading word's
		// first letter raised, as "la forza" becomes "La forza".
		for (String language : new String[] {"en", "fr"})
			assertArrayEquals(new String[] {"#Aries love the sun", "Born #Taurus: #Taurus"},
					shown(language, "zsnm love the sun", "Born zsnm: zsnm"));
		// German: the dative form after mit/zu/von/bei/den, mid-sentence or at the start.
		assertArrayEquals(new String[] {"Mit #Widdern reden", "#Stiere sind stur", "Gut zu #Zwillingen",
						"Nichts über #Krebse", "Den #Löwen gefällt es"},
				shown("de", "Mit zsnm reden", "zsnm sind stur", "Gut zu zsnm", "Nichts über zsnm", "Den zsnm gefällt es"));
		// Italian: <zsnm> with its article, <zsnmprep> with "dei"/"degli"; the first letter upper-cased.
		assertArrayEquals(new String[] {"Gli #Ariete amano", "La forza dei #Toro"},
				shown("it", "<zsnm> amano", "la forza <zsnmprep>"));
		// Spanish: "los" and the sign, the first letter upper-cased.
		assertArrayEquals(new String[] {"Los #Aries aman", "Como los #Tauros"},
				shown("es", "zsnm aman", "como zsnm"));
	}
}
