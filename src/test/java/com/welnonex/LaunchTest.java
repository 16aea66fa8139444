/*
 * Checks where the app goes after Splash. A fresh install lands on the sign choice and counts one
 * session, and a stored sign goes straight to the daily horoscope. Both tests share launch(),
 * which steps the main looper around the splash delay.
 */
package com.welnonex;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * Idles to 100 ms short of AppFlags.delayMillis and asserts nothing has started, then idles
	 * the last 100 ms. This pins the next start to exactly the delay, with Splash finishing, and
	 * returns that start intent.
	 */
	private Intent launch() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		ShadowLooper.idleMainLooper(AppFlags.delayMillis - 100, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void freshInstallOpensSignChoiceAfterTheDelay() {
		assertEquals(HorosSelectSign.class.getName(), launch().getComponent().getClassName());
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getInt("numsessions", 0));
	}

	@Test
	public void savedSignOpensTheDailyHoroscope() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("lastsignchosen", 4).commit();
		assertEquals(HorosContent.class.getName(), launch().getComponent().getClassName());
	}
}
