/*
 * Drives the Numerology screen through Robolectric. Picking a birthday in its date dialog fills
 * the digit-sum lines, the destiny total, sign-coloured progress bars, card texts and a 24-hour
 * chart, and a later visit reloads the stored date. The expected values are worked out in the test
 * from the calculator's own daily number, because that number follows the date. Further tests
 * check NumerologyCalculator directly and the share intent.
 */
package com.welnonex;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.tools.HoroscopeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.horoscope.NumerologyCalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NumerologyTest {
	/**
	 * setup() runs create, start, resume and makes the activity visible, so its views exist before
	 * any click.
	 */
	private static Numerology open() {
		return Robolectric.buildActivity(Numerology.class).setup().get();
	}

	/** Taps the date, sets it in the app's picker, confirms, and lets every typing and reveal end. */
	private static void pick(Numerology act, int year, int month, int day) {
		// The latest dialog is cast to DatePickerDialog, so this click must open the date dialog;
		// months are zero-based as in updateDate, so 5 is June.
		act.birthdayDateView.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// 25 seconds of looper time is idled so the assertions after pick read the final texts
		// once every animation has run.
		ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
	}

	private static String text(TextView view) {
		return view.getText().toString();
	}

	/**
	 * Reads the colour filter on the progress layer of row i's bar, which is the layer the chart
	 * tints for a marked hour.
	 */
	private static Object rowFilter(LinearLayout rows, int i) {
		ProgressBar pb = rows.getChildAt(i).findViewById(R.id.pb);
		return ((LayerDrawable) pb.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress).getColorFilter();
	}

	@Test
	public void pickedBirthdayShowsSumsNumbersTextsAndHoursAndPersists() throws Exception {
		// Feed is started before the activity opens and stopped in finally, so a failed assertion
		// does not leave it running.
		Feed.start();
		try {
			Numerology act = open();
			Feed.await(8, 10);
			assertEquals(act.getString(R.string.sbirthdaydate), text(act.birthdayDateView));
			assertEquals(View.GONE, act.birthdayDigit0.getVisibility());
			// Robolectric plays the prompt's whole shimmer during setup: it has swept the text
			assertEquals(act.birthdayDateView.getWidth(), act.birthdayDateView.getGradientX(), 0f);

			pick(act, 1990, 5, 4); // June 4, 1990: 6+4+1+9+9+0 = 29 -> 11
			// With birthday number 11 and daily d, for example d = 5: sum 16, total 1+6 = 7, sign
			// (7 + 11) % 12 = 6. The screen is expected to show the same arithmetic.
			int daily = act.calculator.getDailyNumber();
			int sum = 11 + daily, total = sum / 10 + sum % 10, sign = (total + 11) % 12;
			assertEquals("6 / 4 / 1990", text(act.birthdayDateView));
			assertEquals("6 + 4 + 1+9+9+0 = 29", text(act.birthdayDigit0));
			assertEquals("2+9 = 11", text(act.birthdayDigit1));
			assertEquals(String.valueOf(daily), text((TextView) act.findViewById(R.id.tvdailynumber)));
			assertEquals("11 + " + daily + " = " + sum, text(act.destinyDigit0));
			assertEquals(sum / 10 + "+" + sum % 10 + " = " + total, text(act.destinyDigit1));
			assertEquals(String.valueOf(total), text(act.finalDestView));

			// Both bar colours come from the sign index derived above, and the second bar is full
			// at 100.
			int[] colors = HoroscopeData.getSignColors(sign);
			assertEquals(colors[0], act.progressBar0.getColor());
			assertEquals(colors[1], act.progressBar1.getColor());
			assertEquals(100f, act.progressBar1.getProgress(), 0f);

			// Each card text ends with a base per card (1000, 1100 or 1200) plus the value it is
			// keyed by, so total 7 gives #1007.
			assertTrue(text(act.cardBodyView10).endsWith("#" + (1000 + total)));
			assertTrue(text(act.cardBodyView11).endsWith("#" + (1100 + daily)));
			assertTrue(text(act.cardBodyView12).endsWith("#" + (1200 + sign)));
			// each card's title names the text it shows
			assertEquals("Your destiny", text((TextView) ((ViewGroup) act.cardBodyView10.getParent()).getChildAt(0)));
			assertEquals("Your number today", text((TextView) ((ViewGroup) act.cardBodyView11.getParent()).getChildAt(0)));

			assertEquals(View.VISIBLE, act.legendWrapper.getVisibility());
			// Each half of the chart holds one row per hour, 12 rows each.
			assertEquals(12, act.morningHoursWrapper.getChildCount());
			assertEquals(12, act.afternoonHoursWrapper.getChildCount());
			assertEquals("07", text((TextView) act.morningHoursWrapper.getChildAt(7).findViewById(R.id.pbhour)));
			// Element 3 of the hour package is the hour painted black. Hours 0–11 sit in the
			// morning half and 12–23 in the afternoon half at index hour % 12, so 15 is row 3 of
			// the afternoon.
			int avoid = act.calculator.getHourPackage(total)[3];
			LinearLayout half = avoid < 12 ? act.morningHoursWrapper : act.afternoonHoursWrapper;
			assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN), rowFilter(half, avoid % 12));

			Numerology again = open(); // a new visit shows the stored birthday's results
			// Idles again so the stored date's lines finish before they are read.
			ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
			assertEquals("6 / 4 / 1990", text(again.birthdayDateView));
			assertEquals("6 + 4 + 1+9+9+0 = 29", text(again.birthdayDigit0));
			assertEquals(String.valueOf(total), text(again.finalDestView));
		} finally {
			Feed.stop();
		}
	}

	@Test
	public void oneDigitSumsGetNoReductionLineAndARepickClearsTheChart() {
		Numerology act = open();
		act.dailyNumber = 3; // today's number fixed (it follows the date), so both branches of 9 + 3 and 4 + 3 are reached
		pick(act, 2005, 0, 1); // 1+1+2+0+0+5 = 9: one digit, no "9 = 9" line
		// The month shows one-based (0 becomes 1), then the day, then the year's digits joined by
		// plus signs.
		assertEquals("1 + 1 + 2+0+0+5 = 9", text(act.birthdayDigit0));
		assertEquals(View.GONE, act.birthdayDigit1.getVisibility());
		assertEquals("9 + 3 = 12", text(act.destinyDigit0));
		assertEquals("1+2 = 3", text(act.destinyDigit1));
		assertEquals("3", text(act.finalDestView));

		pick(act, 2000, 0, 1); // 1+1+2 = 4, and 4 + 3 = 7 stays one digit
		assertEquals("1 + 1 + 2+0+0+0 = 4", text(act.birthdayDigit0));
		assertEquals("4 + 3 = 7", text(act.destinyDigit0));
		assertEquals(View.GONE, act.destinyDigit1.getVisibility());
		assertEquals("7", text(act.finalDestView));
		// The repick rebuilds the hour chart rather than adding to it, so each half still holds 12
		// rows.
		assertEquals(12, act.morningHoursWrapper.getChildCount());
	}

	@Test
	public void calculatorRules() {
		// The day count reduces to one digit, so 10 gives 1 and 366 gives 3+6+6 = 15, then 1+5 =
		// 6.
		assertEquals(1, new NumerologyCalculator(1, null).getDailyNumber());
		assertEquals(9, new NumerologyCalculator(9, null).getDailyNumber());
		assertEquals(1, new NumerologyCalculator(10, null).getDailyNumber());
		assertEquals(6, new NumerologyCalculator(366, null).getDailyNumber());
		// For day 13 (daily 1+3 = 4) and total 10, the indices are 1000+10, 1100+4 and 1200 plus
		// sign (10 + 11) % 12 = 9; total 1 gives sign 0.
		assertArrayEquals(new int[] {1010, 1104, 1209}, new NumerologyCalculator(13, null).getTextIndices(10));
		assertEquals(0, new NumerologyCalculator(13, null).getSignIndex(1));
		// For every day and every total from 1 to 10 there must be five distinct hours within
		// 0..23. Repeated calls must return equal arrays, so a day's chart stays the same.
		for (int day = 1; day <= 366; day++) {
			NumerologyCalculator calc = new NumerologyCalculator(day, null);
			for (int total = 1; total <= 10; total++) {
				int[] hours = calc.getHourPackage(total);
				Set<Integer> distinct = new HashSet<>();
				for (int h : hours)
					assertTrue(h >= 0 && h < 24 && distinct.add(h));
				assertEquals(5, distinct.size());
				assertArrayEquals(hours, calc.getHourPackage(total));
			}
		}
	}

	@Test
	public void twitterShareIsAimedAtTheInstalledApp() {
		Numerology act = open();
		// A resolve entry registered with the shadow package manager makes that package answer
		// text/plain ACTION_SEND, so the click aims the intent at it.
		ResolveInfo twitter = new ResolveInfo();
		twitter.activityInfo = new ActivityInfo();
		twitter.activityInfo.packageName = "com.twitter.android";
		twitter.activityInfo.name = "com.twitter.Composer";
		shadowOf(act.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);
		act.findViewById(R.id.rltwitterbuttonwrapper).performClick();
		Intent sent = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.twitter.android", sent.getPackage());
		// The extra text is the screen's share text followed by the website string resource.
		assertEquals(act.getShareText() + act.getString(R.string.DynaLinkAstroguideWebsite2),
				sent.getStringExtra(Intent.EXTRA_TEXT));
		// crystal ball, rainbow and castle
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(new String(new int[] {0x1F52E, ' ', 0x1F308, ' ', 0x1F3F0}, 0, 5) + " #"));
	}
}
