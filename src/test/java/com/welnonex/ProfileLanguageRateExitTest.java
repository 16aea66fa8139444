/*
 * Tests the drawer features of the sign-choice screen. These are the profile dialog with gender
 * and birthday, the language dialog that saves a locale and restarts at Splash, the rate dialogs
 * and when they are due, and the double back press that opens Exit. All state goes through the
 * default SharedPreferences of the Robolectric application, which each test starts empty. The JVM
 * default locale is restored after every test because some tests change it.
 */
package com.welnonex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.tools.DetailsDialogs;
import com.tools.LanguageHelper;
import com.tools.RateDialogHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.horoscope.HoroscopeData;
import app.horoscope.RemoteConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileLanguageRateExitTest {
	/**
	 * These are the same preferences the screens read, so values written here steer the activities
	 * under test.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	/**
	 * Captured when the test instance is built, before any test changes the default, so
	 * restoreLocale can put it back.
	 */
	private final Locale systemLocale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(systemLocale);
	}

	private static HorosSelectSign screen() {
		return Robolectric.buildActivity(HorosSelectSign.class).setup().get();
	}

	/**
	 * Fires the drawer item as if tapped and returns the latest dialog; callers rely on the item
	 * having opened one.
	 */
	private static Dialog drawerItem(BaseLayout screen, int item) {
		screen.navigationView.getMenu().performIdentifierAction(item, 0);
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void profileSetsGenderAndBirthdayShownFormattedAndSaveToasts() {
		HorosSelectSign a = screen();
		Dialog profile = drawerItem(a, R.id.itemprofile);
		assertEquals("?", text(profile, R.id.bdetailsgender));
		// Gender opens a sub-dialog on each tap; male then female leaves female shown, so the last
		// choice wins.
		for (int choice : new int[]{R.id.rldetailsgendermale, R.id.rldetailsgenderfemale}) {
			profile.findViewById(R.id.bdetailsgender).performClick();
			ShadowDialog.getLatestDialog().findViewById(choice).performClick();
		}
		assertEquals(a.getString(R.string.detailsgenderfemale), text(profile, R.id.bdetailsgender));

		profile.findViewById(R.id.bdetailsbirthdate).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 4 is May in the zero-based picker; the saved year is checked, and the button shows
		// the English month-first form.
		picker.updateDate(1990, 4, 15);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the tasks posted to the main looper before the preference and the button text are
		// read.
		ShadowLooper.idleMainLooper();
		assertEquals(1990, prefs.getInt("birthdayyear", -1));
		assertEquals("May 15 1990", text(profile, R.id.bdetailsbirthdate));

		// Save toasts the update message and dismisses the profile dialog.
		profile.findViewById(R.id.bsave).performClick();
		assertEquals(a.getString(R.string.detailsprofileupdated), ShadowToast.getTextOfLatestToast());
		assertFalse(profile.isShowing());
	}

	/** Slot 3 of the dialog is Spanish: saved, the feed fetched in it, the app restarted at Splash in it. */
	@Test
	public void languageChoiceRestartsTheAppWithItsScreensAndFeedInIt() throws Exception {
		Feed.start();
		HorosSelectSign a = screen();
		Feed.await(1, 6); // the English loads the screen may start, done before any Spanish one
		Feed.await(11, 11);
		// Feed.clear hands back the current contents of 1..11, which finally restores, so later
		// tests see the original feed.
		String[] blobs = Feed.clear(1, 11);
		try {
			drawerItem(a, R.id.itemlanguage).findViewById(R.id.lllanguage3).performClick();
			assertEquals("es", prefs.getString("languagelocale", null));
			assertEquals("Idioma cambiado", ShadowToast.getTextOfLatestToast());
			Intent restart = shadowOf(a).getNextStartedActivity();
			assertEquals(Splash.class.getName(), restart.getComponent().getClassName());
			// CLEAR_TOP on the restart intent removes the screens above Splash from the task.
			assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			// Waits for the loads of 1..11 that the language switch began, before Splash is built
			// from the restart intent.
			Feed.await(1, 11);

			// With a sign stored, Splash goes to HorosContent rather than the sign choice, as
			// LaunchTest also checks.
			prefs.edit().putInt("lastsignchosen", 4).commit();
			Splash splash = Robolectric.buildActivity(Splash.class, restart).setup().get();
			ShadowLooper.idleMainLooper(AppFlags.delayMillis, TimeUnit.MILLISECONDS);
			HorosContent content = Robolectric.buildActivity(HorosContent.class,
					shadowOf(splash).getNextStartedActivity()).setup().get();
			// The strip's first child holds the tab views, and tab 2 is today.
			ViewGroup tabs = (ViewGroup) ((ViewGroup) content.findViewById(R.id.sliding_tabs)).getChildAt(0);
			assertEquals("Hoy", ((TextView) tabs.getChildAt(2)).getText().toString());
			// card 0 of today's page shows the day's hint (blob 2), served in Spanish
			int day = new HoroscopeData(4, Calendar.getInstance().get(Calendar.DAY_OF_YEAR), prefs).getDay();
			View today = ((ViewPager) content.findViewById(R.id.viewpager)).getChildAt(0);
			assertTrue(((TextView) today.findViewById(R.id.tvcardhorosbody0)).getText().toString().matches("Pista: .* #" + day));
			assertTrue(RemoteConfig.lookupValue(11, 0, "").startsWith("zsnm aman"));
		} finally {
			// Stopped and restored even when an assertion fails, so later tests get the feed as it
			// was.
			Feed.stop();
			Feed.restore(blobs, 1, 11);
		}
	}

	/** New starts on an English phone with French saved, from Splash or straight into a screen: words and feed in French. */
	@Test
	public void theSavedLanguageHoldsWhenTheAppStartsAgain() throws Exception {
		// French and a sign are saved before the start, and 1..6 is cleared, so the start has to
		// load them again while French is set.
		prefs.edit().putString("languagelocale", "fr").putInt("lastsignchosen", 4).commit();
		String[] blobs = Feed.clear(1, 6);
		Feed.start();
		try {
			Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
			// The loading text is already French once setup ends, before any feed load is awaited.
			assertEquals("Chargement...", ((TextView) splash.findViewById(R.id.tvsplashloading)).getText().toString());
			Feed.await(1, 6);
			ShadowLooper.idleMainLooper(AppFlags.delayMillis, TimeUnit.MILLISECONDS);
			Intent first = shadowOf(splash).getNextStartedActivity();
			// the system brings that screen back in a new process, whose resources are the phone's English
			LanguageHelper.setLocale(RuntimeEnvironment.getApplication(), "en");
			// Built from Splash's intent with the locale set back to English, the screen must
			// apply the saved French itself.
			HorosContent content = Robolectric.buildActivity(HorosContent.class, first).setup().get();
			assertEquals("Profil", content.navigationView.getMenu().findItem(R.id.itemprofile).getTitle().toString());
			ViewGroup tabs = (ViewGroup) ((ViewGroup) content.findViewById(R.id.sliding_tabs)).getChildAt(0);
			assertEquals("Aujourd'hui", ((TextView) tabs.getChildAt(2)).getText().toString());
			int day = new HoroscopeData(4, Calendar.getInstance().get(Calendar.DAY_OF_YEAR), prefs).getDay();
			View today = ((ViewPager) content.findViewById(R.id.viewpager)).getChildAt(0);
			assertTrue(((TextView) today.findViewById(R.id.tvcardhorosbody0)).getText().toString().matches("Indice : .* #" + day));
		} finally {
			Feed.stop();
			Feed.restore(blobs, 1, 6);
		}
	}

	/** The dialog's five slots, and how a saved or system language becomes the app's locale. */
	@Test
	public void localeRules() {
		HorosSelectSign a = screen();
		// The order the dialog lists its languages, matched one to one with the slot ids below.
		String[] slots = {"de", "en", "es", "fr", "it"};
		int[] ids = {R.id.lllanguage1, R.id.lllanguage2, R.id.lllanguage3, R.id.lllanguage4, R.id.lllanguage5};
		for (int i = 0; i < 5; i++) {
			drawerItem(a, R.id.itemlanguage).findViewById(ids[i]).performClick();
			assertEquals(slots[i], prefs.getString("languagelocale", null));
		}
		// A saved code maps to a locale with a country, so es becomes es_ES.
		prefs.edit().putString("languagelocale", "es").commit();
		assertEquals(new Locale("es", "ES"), LanguageHelper.getSavedLocale(prefs));

		// With nothing saved, the system default decides, and German yields the shared
		// Locale.GERMAN constant, checked by identity.
		prefs.edit().remove("languagelocale").commit();
		Locale.setDefault(Locale.GERMANY);
		assertSame(Locale.GERMAN, LanguageHelper.getSavedLocale(prefs));
		Locale.setDefault(Locale.JAPAN); // not offered: English
		assertEquals("en", LanguageHelper.getSupportedLanguage());
		assertSame(Locale.ENGLISH, LanguageHelper.getSavedLocale(prefs));
	}

	/** English puts the month first, the others the day; no birthday shows "?". */
	@Test
	public void birthdateRules() {
		// With a null context and no stored date the result is the "?" placeholder.
		assertEquals("?", DetailsDialogs.formatBirthdate(null, prefs));
		// Month 11 is December, zero-based as in the picker. The saved language, not the JVM
		// default, chooses the order and the month names.
		prefs.edit().putInt("birthdayyear", 1985).putInt("birthdaymonth", 11).putInt("birthdayday", 31)
				.putString("languagelocale", "en").commit();
		assertEquals("December 31 1985", DetailsDialogs.formatBirthdate(null, prefs));
		prefs.edit().putString("languagelocale", "fr").commit();
		assertEquals("31 décembre 1985", DetailsDialogs.formatBirthdate(null, prefs));
	}

	@Test
	public void rateFromTheDrawerLeadsToTheStoreOrToFeedback() {
		HorosSelectSign a = screen();
		// Option 2 of the compact rate dialog starts a mail send to one address.
		drawerItem(a, R.id.itemrate).findViewById(R.id.lldialograte2).performClick();
		Intent mail = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

		Dialog compact = drawerItem(a, R.id.itemrate);
		// Option 1 swaps the compact dialog for the full one. There, option 1 marks the app rated
		// and opens this package's store page.
		compact.findViewById(R.id.lldialograte1).performClick();
		assertFalse(compact.isShowing());
		Dialog full = ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.dialogratesubtitle1), text(full, R.id.tvdialograte));
		full.findViewById(R.id.lldialograte1).performClick();
		assertTrue(prefs.getBoolean("alreadyrated", false));
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + a.getPackageName(), store.getDataString());
	}

	@Test
	public void aBackPressOpensTheRatePromptWhenDueOnce() {
		// A session count of 2 makes the prompt due, as whenTheRatePromptIsDue shows.
		prefs.edit().putInt("numsessions", 2).commit();
		HorosSelectSign a = screen();
		a.onBackPressed();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertTrue(prompt.findViewById(R.id.lldialograte) != null);
		// While the prompt is up, a second press opens no new dialog and only toasts the
		// double-press message.
		a.onBackPressed();
		assertSame(prompt, ShadowDialog.getLatestDialog());
		assertEquals(a.getString(R.string.doublebackpressmssg), ShadowToast.getTextOfLatestToast());
	}

	/** Due on even session counts after the first, unless already shown this session or rated. */
	@Test
	public void whenTheRatePromptIsDue() {
		// Indexed by session count, with index 0 unused, so only 2 and 4 are due among 1..4.
		boolean[] due = {false, false, true, false, true};
		for (int sessions = 1; sessions <= 4; sessions++) {
			prefs.edit().putInt("numsessions", sessions).commit();
			assertEquals("session " + sessions, due[sessions], RateDialogHelper.shouldShowRateDialog(prefs));
		}
		prefs.edit().putBoolean("popratealreadyshown", true).commit();
		assertFalse(RateDialogHelper.shouldShowRateDialog(prefs));
		Robolectric.buildActivity(Splash.class).setup(); // a new session (5) clears it
		// The count is set to 6 after Splash has run, so the check falls on an even count;
		// Splash's own count of 5 would not be due.
		prefs.edit().putInt("numsessions", 6).commit();
		assertTrue(RateDialogHelper.shouldShowRateDialog(prefs));
		// Once rated, the prompt is not due even on an even count.
		prefs.edit().putBoolean("alreadyrated", true).commit();
		assertFalse(RateDialogHelper.shouldShowRateDialog(prefs));
	}

	@Test
	public void twoBackPressesOpenExitWhichCloses() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get(); // first session: not due
		ShadowLooper.idleMainLooper(AppFlags.delayMillis, TimeUnit.MILLISECONDS);
		HorosSelectSign a = Robolectric.buildActivity(HorosSelectSign.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		// The first press only toasts and starts nothing; the second press starts Exit and
		// finishes this screen.
		a.onBackPressed();
		assertEquals(a.getString(R.string.doublebackpressmssg), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		a.onBackPressed();
		Intent exit = shadowOf(a).getNextStartedActivity();
		assertEquals(Exit.class.getName(), exit.getComponent().getClassName());
		assertTrue(a.isFinishing());
		// Exit finishes itself as soon as it is set up.
		assertTrue(Robolectric.buildActivity(Exit.class, exit).setup().get().isFinishing());
	}
}
