/*
 * Robolectric tests of the horoscope screens: choosing a sign on HorosSelectSign, the birthday
 * picker, and HorosContent's day pages, cards, link dialogs and share buttons. They also cover
 * HoroscopeData's per-day values and DetailsDialogs' birthday-to-sign mapping. The feed server
 * runs for the whole class, and blobs 1 to 6 are loaded before each test. Each page's texts end
 * with "#" and HoroscopeData's key for that sign and day. page relies on this to find the page for
 * yesterday, today or tomorrow.
 */
package com.welnonex;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.tools.DetailsDialogs;
import com.tools.TitledDatePickerDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.horoscope.HoroscopeData;
import app.horoscope.RemoteConfig;
import app.horoscope.pager.SignSelectAdapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {
	@BeforeClass
	public static void startFeed() throws Exception {
		Feed.start();
	}

	@AfterClass
	public static void stopFeed() {
		Feed.stop();
	}

	@Before
	public void loadFeed() throws Exception {
		RemoteConfig.checkBaseBlobs("en");
		Feed.await(1, 6);
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static HorosContent open(int sign) {
		// HorosContent reads lastsignchosen when it is built, so the sign is saved before the
		// activity is set up.
		prefs().edit().putInt("lastsignchosen", sign).commit();
		return Robolectric.buildActivity(HorosContent.class).setup().get();
	}

	/** The feed key of a sign's texts, days from today. */
	private static int key(int sign, int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		// Calendar.add crosses year ends. On 1 January, days = -1 gives the last day of the
		// previous year, 365 or 366.
		return new HoroscopeData(sign, c.get(Calendar.DAY_OF_YEAR), prefs()).getDay();
	}

	/** The pager's page whose first card shows the text of that key. */
	private static View page(HorosContent a, int key) {
		ViewPager pager = a.findViewById(R.id.viewpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView t = pager.getChildAt(i).findViewById(R.id.tvcardhorosbody0);
			// Matches the first card's "Hint: … #key" text. The method returns null if no built
			// page shows that key.
			if (t != null && t.getText().toString().matches("Hint: .* #" + key))
				return pager.getChildAt(i);
		}
		return null;
	}

	private static int id(String name, String type) {
		// Resolves resources by built name, such as "stars3" or "zodiacsign4", for ids numbered in
		// the layout.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, type, BaseLayout.packageName);
	}

	private static ViewGroup strip(HorosContent a) {
		return (ViewGroup) ((ViewGroup) a.findViewById(R.id.sliding_tabs)).getChildAt(0);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void tab(HorosContent a, int i) {
		strip(a).getChildAt(i).performClick();
		// One second of idling lets the pager finish moving to the clicked tab.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private static void install(String pkg) {
		// Registers a handler for plain-text ACTION_SEND under this package, which makes the app
		// see the package as installed.
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = pkg;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), ri);
	}

	@Test
	public void gridTapSavesTheSignAndOpensTheHoroscope() {
		HorosSelectSign a = Robolectric.buildActivity(HorosSelectSign.class).setup().get();
		((GridView) a.findViewById(R.id.gridView)).performItemClick(null, 7, 0);
		assertEquals(7, prefs().getInt("lastsignchosen", -1));
		assertEquals(HorosContent.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone screen: the grid shows all 12 signs
	public void birthdayPickerNamesAndHighlightsTheSign() {
		HorosSelectSign a = Robolectric.buildActivity(HorosSelectSign.class).setup().get();
		a.findViewById(R.id.sbwhatsmysign).performClick();
		TitledDatePickerDialog picker = (TitledDatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based, so this is 23 July, the first day of sign 4 in the table of
		// starts below.
		picker.updateDate(1990, 6, 23);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Your zodiac sign is Leo", ShadowToast.getTextOfLatestToast());
		SignSelectAdapter grid = (SignSelectAdapter) ((GridView) a.findViewById(R.id.gridView)).getAdapter();
		for (int i = 0; i < 12; i++)
			assertEquals(i == 4 ? 1f : 0.3f, grid.viewHolders[i].icon.getAlpha(), 0f);
	}

	@Test
	public void dailyHoroscopeShowsEachDayWithRatingsAndAffinities() {
		HorosContent a = open(2);
		// Three seconds of idling let the pager build today's page and the pages on either side.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertNotNull(page(a, key(2, -1)));
		assertNotNull(page(a, key(2, 1)));
		View today = page(a, key(2, 0));
		// Card 5 carries the "Today:" text with the same key as card 0.
		assertTrue(text(today, R.id.tvcardhorosbody5).matches("Today: .* #" + key(2, 0)));
		HoroscopeData data = new HoroscopeData(2, Calendar.getInstance().get(Calendar.DAY_OF_YEAR), prefs());
		for (int i = 0; i < 5; i++)
			assertEquals(id("stars" + data.getStarRatings()[i], "drawable"),
					shadowOf(today.findViewById(id("ivstarrating" + i, "id")).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.sign_gemini, shadowOf(today.findViewById(R.id.ivsign).getBackground()).getCreatedFromResId());
		int[] affs = data.getAffinitySigns();
		// The affinity title is the sign's name and the percent text ends in "%", so the two texts
		// are checked together as one string.
		assertEquals(a.getString(id("zodiacsign" + affs[0], "string")) + data.getFirstAffinityPercent() + "%",
				text(today, R.id.tvaffinitysigntitle0) + text(today, R.id.tvaffinitypercent0));
		assertEquals(a.getString(id("zodiacsign" + affs[1], "string")) + data.getSecondAffinityPercent() + "%",
				text(today, R.id.tvaffinitysigntitle1) + text(today, R.id.tvaffinitypercent1));

		assertEquals(4, strip(a).getChildCount());
		assertEquals(a.getString(R.string.horostabtitle1), ((TextView) strip(a).getChildAt(1)).getText().toString());
		// Tab 0's page contains exactly one view showing the zodiacperiod2 text.
		tab(a, 0);
		ArrayList<View> found = new ArrayList<>();
		a.findViewById(R.id.viewpager).findViewsWithText(found, a.getString(R.string.zodiacperiod2), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());

		// Choosing another sign in the spinner saves it, then finishes and restarts HorosContent
		// to show that sign.
		a.signSpinner.setSelection(9, false);
		ShadowLooper.idleMainLooper();
		assertEquals(9, prefs().getInt("lastsignchosen", -1));
		assertTrue(a.isFinishing());
		assertEquals(HorosContent.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

		@Test
	public void cardsAndAffinitiesAskBeforeOpeningTheirLink() {
		HorosContent a = open(0);
		View today = page(a, key(0, 0));
		today.findViewById(R.id.cardhoros0).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Open Love Reading in your browser?", text(dialog.getWindow().getDecorView(), R.id.tvdialogcrtitle));
		// lldialogcr1 confirms the dialog and opens the card's link with ACTION_VIEW.
		dialog.findViewById(R.id.lldialogcr1).performClick();
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + a.getString(R.string.DynaLinkLSH), view.getAction() + view.getDataString());

		today.findViewById(R.id.cardaffinities).performClick();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("Open Aries Horoscope in your browser?", text(dialog.getWindow().getDecorView(), R.id.tvdialogcrtitle));
		dialog.findViewById(R.id.lldialogcr1).performClick();
		assertEquals(a.getString(R.string.DynaLink12HAries), shadowOf(a).getNextStartedActivity().getDataString());

		today.findViewById(R.id.cardhoros2).performClick();
		dialog = ShadowDialog.getLatestDialog();
		// lldialogcr2 only dismisses the dialog and starts nothing.
		dialog.findViewById(R.id.lldialogcr2).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void shareButtonsShareTheShownDay() {
		install("com.facebook.katana");
		install("com.twitter.android");
		install("org.mail");
		HorosContent a = open(0);
		// Tab 1 shows yesterday's page, so the shared text uses key(0, -1).
		tab(a, 1);
		String text = "\u2648 " + text(page(a, key(0, -1)), R.id.tvcardhorosbody0) + " #Aries #Horoscope\n"
				+ a.getString(R.string.DynaLinkAstroguideWebsite2);
		String link = a.getString(R.string.DynaLinkAstroguideWebsite);

		a.findViewById(R.id.rlfacebookbuttonwrapper).performClick();
		// The first installed package receives only the site link, while the others receive the
		// full text with hashtags.
		assertEquals("com.facebook.katana " + link, shared(shadowOf(a).getNextStartedActivity()));
		a.findViewById(R.id.rltwitterbuttonwrapper).performClick();
		assertEquals("com.twitter.android " + text, shared(shadowOf(a).getNextStartedActivity()));
		a.findViewById(R.id.rlwhatsappbuttonwrapper).performClick(); // not installed: not aimed
		// For an app that is not installed, the intent gets no package and goes out untargeted.
		assertEquals("null " + text, shared(shadowOf(a).getNextStartedActivity()));

		a.findViewById(R.id.rlsharebuttonwrapper).performClick();
		// The chooser lists each installed package once, in the order the helper reads them.
		assertEquals("[com.facebook.katana " + link + ", com.twitter.android " + text + ", org.mail " + text + "]",
				chooser(shadowOf(a).getNextStartedActivity()));
	}

	@Test
	public void toolbarShareOffersEveryApp() {
		install("com.facebook.katana");
		install("org.mail");
		HorosSelectSign a = Robolectric.buildActivity(HorosSelectSign.class).setup().get();
		a.findViewById(R.id.toolbarshare).performClick();
		// Sharing from the toolbar also sends the first package only DynaLinkAstroguideWebsite,
		// and the others DynaLinkAstroguideWebsite2.
		assertEquals("[com.facebook.katana " + a.getString(R.string.DynaLinkAstroguideWebsite) + ", org.mail "
				+ a.getString(R.string.DynaLinkAstroguideWebsite2) + "]", chooser(shadowOf(a).getNextStartedActivity()));
	}

	/** The chooser's intents, initial ones first, as "package text". */
	private static String chooser(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		ArrayList<String> out = new ArrayList<>();
		// Initial intents are read first, then the main EXTRA_INTENT is appended last.
		for (Parcelable p : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS))
			out.add(shared((Intent) p));
		out.add(shared((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)));
		return out.toString();
	}

	private static String shared(Intent send) {
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send.getPackage() + " " + send.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void horoscopeDataIsFixedPerDayAndInRange() {
		// Covers every sign and every day from 1 to 366, leap day included.
		for (int sign = 0; sign < 12; sign++)
			for (int day = 1; day <= 366; day++) {
				HoroscopeData d = new HoroscopeData(sign, day, prefs());
				// Two instances built from the same sign, day and preferences must give identical
				// values, so the values depend only on those inputs.
				assertEquals(values(d), values(new HoroscopeData(sign, day, prefs())));
				assertTrue(d.getKey() == d.getDay() && d.getDay() >= 1 && d.getDay() <= 366);
				assertEquals(5, d.getStarRatings().length);
				for (int r : d.getStarRatings())
					assertTrue(r >= 0 && r <= 5);
				int[] affs = d.getAffinitySigns();
				assertTrue(affs[0] != affs[1] && affs[0] != sign && affs[1] != sign);
				assertTrue(affs[0] >= 0 && affs[0] < 12 && affs[1] >= 0 && affs[1] < 12);
				// Only the upper bound of the first percent and the lower bound of the second are
				// asserted.
				assertTrue(d.getFirstAffinityPercent() <= 100 && d.getSecondAffinityPercent() >= 0);
			}
	}

	private static String values(HoroscopeData d) {
		return Arrays.toString(d.getStarRatings()) + Arrays.toString(d.getAffinitySigns()) + d.getFirstAffinityPercent()
				+ "/" + d.getSecondAffinityPercent() + "/" + d.getDay();
	}

	@Test
	public void signFromBirthdayChangesOnTheFirstDayOfEachSign() {
		// first day (month zero-based, day) of signs 0..11
		int[][] starts = {{2, 21}, {3, 21}, {4, 21}, {5, 22}, {6, 23}, {7, 23}, {8, 23}, {9, 23}, {10, 23}, {11, 22}, {0, 21}, {1, 20}};
		for (int sign = 0; sign < 12; sign++) {
			// Checks each sign's first day and the day before it. For example, sign 0 starts on
			// {2, 21}, so {2, 20} gives (0 + 11) % 12 = 11.
			assertEquals(sign, signOf(starts[sign][0], starts[sign][1]));
			assertEquals((sign + 11) % 12, signOf(starts[sign][0], starts[sign][1] - 1));
		}
		// Sign 9 starts on {11, 22} and sign 10 on {0, 21}, so both 1 January and 31 December fall
		// in sign 9 across the year end.
		assertEquals(9, signOf(0, 1));
		assertEquals(9, signOf(11, 31));
	}

	private static int signOf(int month, int day) {
		// Only month and day are written; any stored birthday year is left as it was.
		prefs().edit().putInt("birthdaymonth", month).putInt("birthdayday", day).commit();
		return DetailsDialogs.getZodiacIndex(prefs());
	}
}
