/*
 * Robolectric tests of the compatibility flow. CompatSelectSign places two signs in two slots and
 * starts CompatContent with the signId1 and signId2 extras; CompatContent shows the pair's title,
 * icons and text from blob 7. The feed server runs for the whole class, and each test first asks
 * RemoteConfig for the primary blob in English and waits for blob 7. Each text ends with "#" and
 * the key 10000 + 100 × smaller sign + larger sign. For example, signs 3 and 7 give 10307 in
 * either order, and 11 with 0 gives 10011.
 */
package com.welnonex;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.astro_guide.horos_cope.tarot_ultimate.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.horoscope.RemoteConfig;
import app.horoscope.ZodiacSigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompatibilityTest {
	@BeforeClass
	public static void feed() throws Exception {
		Feed.start();
	}

	@AfterClass
	public static void noFeed() {
		Feed.stop();
	}

	@Before
	public void loadTexts() throws Exception {
		// In Feed's table, index 7 is RemoteConfig.primaryBlob, so this waits for exactly the blob
		// checkPrimaryBlob loads.
		RemoteConfig.checkPrimaryBlob("en");
		Feed.await(7, 7);
	}

	private static CompatContent content(int first, int second) {
		Intent i = new Intent().putExtra("signId1", first).putExtra("signId2", second);
		// setup runs the activity through create, start and resume, so the views and text are in
		// place when it returns.
		return Robolectric.buildActivity(CompatContent.class, i).setup().get();
	}

	private static String body(CompatContent c) {
		return ((TextView) c.findViewById(R.id.tvbody)).getText().toString();
	}

	private static int bgRes(View v, int id) {
		// Gives the drawable resource the view's background was created from, so icons can be
		// compared with ZodiacSigns' icon ids.
		return shadowOf(v.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static void pick(CompatSelectSign s, int sign) {
		GridView grid = s.findViewById(R.id.gridView);
		// The grid must already have a child at that position, because its view is passed along
		// with the position.
		grid.performItemClick(grid.getChildAt(sign), sign, 0);
	}

	@Test
	public void savedSignAndAGridPickOpenThePairWithItsFeedText() {
		// The saved sign, 3 here, fills the first slot when the screen opens.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("lastsignchosen", 3).commit();
		CompatSelectSign s = Robolectric.buildActivity(CompatSelectSign.class).setup().get();
		assertEquals((int) ZodiacSigns.signIconIds().get(3), bgRes(s.getWindow().getDecorView(), R.id.ivsign1));
		pick(s, 7);
		assertEquals((int) ZodiacSigns.signIconIds().get(7), bgRes(s.getWindow().getDecorView(), R.id.ivsign2));
		s.findViewById(R.id.bcheck).performClick();
		Intent next = shadowOf(s).getNextStartedActivity();
		assertEquals(CompatContent.class.getName(), next.getComponent().getClassName());

		CompatContent c = Robolectric.buildActivity(CompatContent.class, next).setup().get();
		// Signs 3 and 7 give this title, with the first slot named first.
		assertEquals("Cancer + Scorpio", c.getSupportActionBar().getTitle().toString());
		assertEquals((int) ZodiacSigns.signIconIds().get(3), bgRes(c.getWindow().getDecorView(), R.id.ivselfsign));
		assertEquals((int) ZodiacSigns.signIconIds().get(7), bgRes(c.getWindow().getDecorView(), R.id.ivpartnerssign));
		// Looks up key 10307 in blob 7 directly. The null default would fail the comparison if the
		// key were missing.
		assertEquals(RemoteConfig.lookupValue(7, 10307, null), body(c));
		assertTrue(body(c).endsWith("#10307"));
	}

	@Test
	public void aPairGivesOneTextInEitherOrderAndNoExtrasAPairOfSigns() {
		// Swapping the extras leaves the body unchanged, because the key always puts the smaller
		// sign first.
		assertEquals(body(content(7, 3)), body(content(3, 7)));
		assertTrue(body(content(11, 0)).endsWith("#10011"));
		assertTrue(body(content(5, 5)).endsWith("#10505"));

		// With no extras, a random pair is shown. The test recovers both indexes from the title's
		// names: for example, "Leo + Aries" gives 4 and 0, so the body must end with #10004.
		CompatContent random = Robolectric.buildActivity(CompatContent.class).setup().get();
		String title = random.getSupportActionBar().getTitle().toString();
		String[] names = title.split(" \\+ ");
		int a = ZodiacSigns.localizedSignNames(random).indexOf(names[0]);
		int b = ZodiacSigns.localizedSignNames(random).indexOf(names[1]);
		assertTrue(title, a >= 0 && b >= 0);
		assertTrue(body(random).endsWith("#" + (10000 + Math.min(a, b) * 100 + Math.max(a, b))));
	}

	@Test
	public void checkButtonWorksOnlyWhileBothSlotsHoldASign() {
		CompatSelectSign s = Robolectric.buildActivity(CompatSelectSign.class).setup().get();
		View check = s.findViewById(R.id.bcheck);
		assertFalse(check.isClickable());
		pick(s, 5);                                   // the second slot is active at first
		assertFalse(check.isClickable());
		s.findViewById(R.id.ivsign1).performClick();  // makes the first slot active
		pick(s, 2);
		assertTrue(check.isClickable());
		s.findViewById(R.id.ivsign2).performClick();  // clears the second slot
		assertEquals(R.drawable.signholder, bgRes(s.getWindow().getDecorView(), R.id.ivsign2));
		assertFalse(check.isClickable());
		// A click while the second slot is empty starts no activity.
		check.performClick();
		assertNull(shadowOf(s).getNextStartedActivity());
		pick(s, 9);
		assertTrue(check.isClickable());
		check.performClick();
		Intent next = shadowOf(s).getNextStartedActivity();
		// The extras keep slot order rather than sign order: first slot 2, second slot 9.
		assertEquals(2, next.getIntExtra("signId1", -1));
		assertEquals(9, next.getIntExtra("signId2", -1));
	}

	@Test
	public void withoutTheFeedARefreshRowReloadsTheText() throws Exception {
		String blob = RemoteConfig.primaryBlob;
		// With the blob emptied, the screen opens without text. The old value is kept in blob so
		// it can be put back.
		RemoteConfig.primaryBlob = null;
		try {
			CompatContent c = content(3, 7);
			View refresh = c.findViewById(R.id.llcompatrefresh);
			assertEquals(c.getString(R.string.noconnectiontitle), body(c));
			assertEquals(View.VISIBLE, refresh.getVisibility());
			refresh.performClick();
			Feed.await(7, 7);
			// Waits 1.5 s on the main looper so the reload's posted update runs before the body is
			// read.
			ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
			assertTrue(body(c).endsWith("#10307"));
			assertEquals(View.GONE, refresh.getVisibility());
		} finally {
			// The old value goes back only if the refresh did not load the blob again, so a
			// freshly loaded value is kept.
			if (RemoteConfig.primaryBlob == null)
				RemoteConfig.primaryBlob = blob;
		}
	}

	@Test
	public void twitterButtonSharesThePairTheTextAndTheLink() {
		CompatContent c = content(3, 7);
		c.findViewById(R.id.rltwitterbuttonwrapper).performClick();
		Intent sent = shadowOf(c).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		// The shared text is the pair's symbols and hashtags, the same body shown on screen, then
		// a newline and the site link.
		assertEquals("\u264B #Cancer + \u264F #Scorpio : " + body(c) + "\n" + c.getString(R.string.DynaLinkAstroguideWebsite2),
				sent.getStringExtra(Intent.EXTRA_TEXT));
	}
}
