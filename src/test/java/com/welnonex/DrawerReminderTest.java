/*
 * Robolectric tests of the navigation drawer shared by BaseLayout screens, its red badge dots and
 * count, and the daily reminder alarm scheduled through NotificationSettings. A launcher receiver
 * is registered for the badge broadcast, so ShortcutBadger sends its count as a broadcast that
 * launcherBadge can read back. ShortcutBadger's cached statics are reset before and after each
 * test, so each test detects the launcher again. Alarms and notifications are checked through
 * Robolectric's shadows of AlarmManager and NotificationManager.
 */
package com.welnonex;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.tools.NotificationSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerReminderTest {
	/**
	 * This is the action the registered receiver filters on and the one launcherBadge looks for
	 * among sent broadcasts.
	 */
	private static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/** A launcher that takes badge counts, and ShortcutBadger made to look for it again. */
	@Before
	public void launcherWithBadges() {
		ComponentName launcher = new ComponentName("org.example.launcher", "org.example.launcher.Badges");
		// With a receiver and a filter for BADGE in the package manager, a query for that
		// broadcast finds a launcher that takes badges.
		shadowOf(app.getPackageManager()).addReceiverIfNotPresent(launcher);
		shadowOf(app.getPackageManager()).addIntentFilterForReceiver(launcher, new IntentFilter(BADGE));
		forgetBadger();
	}

	@After
	public void forgetBadger() {
		// Clears the two statics ShortcutBadger caches between calls. Without this, the result
		// from an earlier test would decide whether badges are sent.
		ReflectionHelpers.setStaticField(ShortcutBadger.class, "sIsBadgeCounterSupported", null);
		ReflectionHelpers.setStaticField(ShortcutBadger.class, "sShortcutBadger", null);
	}

	/** The count of the latest launcher badge broadcast, -1 if none. */
	private int launcherBadge() {
		// -1 stays when no badge broadcast was sent. Later broadcasts overwrite earlier ones, so
		// the latest count wins.
		int count = -1;
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if (BADGE.equals(i.getAction()))
				count = i.getIntExtra("badge_count", -1);
		return count;
	}

	private static <T extends BaseLayout> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	private List<ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	/** Runs the drawer's slide as frames would (Robolectric draws no frames). */
	private static void settle(DrawerLayout drawer) {
		// Sixty steps of 20 ms advance 1.2 s of drawer animation, and computeScroll applies each
		// step as a frame would.
		for (int frame = 0; frame < 60; frame++) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			drawer.computeScroll();
		}
	}

	@Test
	public void toolbarButtonOpensAndClosesTheDrawer() {
		HorosSelectSign a = open(HorosSelectSign.class);
		ViewGroup toolbar = a.findViewById(R.id.toolbar);
		View button = null;
		// The toolbar's image button is taken as the drawer toggle. If there are several, the last
		// one wins.
		for (int i = 0; i < toolbar.getChildCount(); i++)
			if (toolbar.getChildAt(i) instanceof ImageButton)
				button = toolbar.getChildAt(i);
		button.performClick();
		settle(a.drawerLayout);
		assertTrue(a.drawerLayout.isDrawerOpen(Gravity.START));
		// While the drawer is open, the content is scaled to 0.8, and it returns to 1 when the
		// drawer closes.
		assertEquals(0.8f, a.contentContainer.getScaleX(), 0.001f);
		button.performClick();
		settle(a.drawerLayout);
		assertFalse(a.drawerLayout.isDrawerOpen(Gravity.START));
		assertEquals(1f, a.contentContainer.getScaleX(), 0.001f);
	}

	@Test
	public void eachDrawerItemOpensItsScreenWhichChecksIt() {
		prefs.edit().putInt("lastsignchosen", 4).commit();
		int[] items = {R.id.itemhoroscope, R.id.itemzodiacfacts, R.id.itemtarot, R.id.itemnumerology,
				R.id.itemcompatibility, R.id.itemfeatured, R.id.itemremoveads};
		List<Class<? extends BaseLayout>> screens = java.util.Arrays.asList(HorosSelectSign.class, ZodiacFacts.class, TarotSelectTheme.class, Numerology.class,
				CompatSelectSign.class, Featured.class, RemoveAds.class);
		HorosContent from = open(HorosContent.class);
		for (int i = 0; i < items.length; i++) {
			// Opening without animation lets each menu action run at once from the same
			// HorosContent.
			from.drawerLayout.openDrawer(Gravity.START, false);
			assertTrue(from.navigationView.getMenu().performIdentifierAction(items[i], 0));
			Intent next = shadowOf(from).getNextStartedActivity();
			assertEquals(screens.get(i).getName(), next.getComponent().getClassName());
			if (screens.get(i) == RemoveAds.class)
				continue; // the offer screen checks no item
			BaseLayout screen = Robolectric.buildActivity(screens.get(i), next).setup().get();
			// The screen the item opens marks that item as checked in its own drawer.
			assertTrue(screen.navigationView.getMenu().findItem(items[i]).isChecked());
		}
	}

	@Test
	public void redDotsAndTheirCountFollowTheFlagsSplashSetsOnANewDay() {
		int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		// Four sessions and a last visit yesterday make Splash treat this launch as a new day and
		// set the badge flags.
		prefs.edit().putInt("numsessions", 4).putInt("dayofyearoflastconsulting", today - 1).commit();
		Robolectric.buildActivity(Splash.class).setup();
		HorosSelectSign sign = open(HorosSelectSign.class);
		assertEquals(View.VISIBLE, sign.horoscopeBadge.getVisibility());
		assertEquals(View.VISIBLE, sign.zodiacFactsBadge.getVisibility());
		assertEquals(View.INVISIBLE, sign.compatibilityBadge.getVisibility()); // only on the first session
		// The drawer toggle shows a count of 4, while the launcher badge gets 1.
		assertBadge(sign, "4");
		assertEquals(1, launcherBadge());

		ZodiacFacts facts = open(ZodiacFacts.class); // a visit clears its own dot
		assertEquals(View.INVISIBLE, facts.zodiacFactsBadge.getVisibility());
		// Clearing the facts dot lowers the toggle's count from 4 to 3.
		assertBadge(facts, "3");

		// the same day again: Splash sets nothing, and with every flag cleared the badges go
		prefs.edit().putBoolean("showbadgehoros", false).putBoolean("showbadgetarot", false)
				.putBoolean("showbadgenumerology", false).commit();
		// On the same day of year, Splash sets no flags again, so the cleared flags stay cleared.
		Robolectric.buildActivity(Splash.class).setup();
		HorosSelectSign again = open(HorosSelectSign.class);
		// The toggle drawable's private visible field is read by reflection, because there is no
		// getter to read it.
		assertFalse((Boolean) ReflectionHelpers.getField(again.drawerToggle.getDrawerArrowDrawable(), "visible"));
		// With every flag cleared, the launcher badge is set back to 0.
		assertEquals(0, launcherBadge());
	}

	private static void assertBadge(BaseLayout screen, String count) {
		// Reads the private visible and text fields of the toggle's drawable. text holds the count
		// as a string.
		Object badge = screen.drawerToggle.getDrawerArrowDrawable();
		assertTrue((Boolean) ReflectionHelpers.getField(badge, "visible"));
		assertEquals(count, ReflectionHelpers.getField(badge, "text"));
	}

	@Test
	public void reminderDialogTogglesTheAlarmAndSavesANewTime() {
		HorosSelectSign a = open(HorosSelectSign.class);
		// The reminder item opens a dialog, not a screen, so the test takes the latest dialog.
		a.navigationView.getMenu().performIdentifierAction(R.id.itemnotification, 0);
		Dialog d = ShadowDialog.getLatestDialog();
		View toggle = d.findViewById(R.id.btogglenotif);

		// The notification preference defaults to true, so the first click turns reminders off and
		// removes the alarm.
		toggle.performClick();
		assertFalse(prefs.getBoolean("notification", true));
		assertEquals(a.getString(R.string.notifdisabled), ShadowToast.getTextOfLatestToast());
		// The change-time button is hidden while reminders are off.
		assertEquals(View.INVISIBLE, d.findViewById(R.id.bchangetime).getVisibility());
		assertTrue(alarms().isEmpty());

		// Turning reminders back on schedules exactly one alarm.
		toggle.performClick();
		assertEquals(a.getString(R.string.notifenabled), ShadowToast.getTextOfLatestToast());
		assertEquals(1, alarms().size());

		d.findViewById(R.id.bchangetime).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(8, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The minute is padded to two digits but the hour is not: 8 and 5 show as "8:05".
		assertEquals("8:05", ((TextView) d.findViewById(R.id.tvtime)).getText().toString());
		assertEquals(8, prefs.getInt("notifhour", -1));

		d.findViewById(R.id.bclose).performClick();
		assertFalse(d.isShowing());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarms().get(0).triggerAtTime);
		// The alarm is moved to the new time, with the hour and minute taken from the preferences.
		assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(5, at.get(Calendar.MINUTE));
	}

	/** The saved time today when still ahead, else tomorrow. */
	@Test
	public void alarmTimeIsTodayOrTomorrow() {
		TimeZone zone = TimeZone.getDefault();
		// Uses UTC so a day is exactly 24 hours with no daylight-saving shift. The old zone is
		// restored in finally.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try {
			for (int hours : new int[]{1, -1}) {
				// For example, at 10:30 the +1 case saves 11:30, which is still ahead, so the
				// alarm is today. The −1 case saves 9:30, which has passed, so the alarm is
				// expected at 9:30 tomorrow, 24 h after wanted.
				long wanted = System.currentTimeMillis() + hours * 3600_000L;
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(wanted);
				prefs.edit().putInt("notifhour", c.get(Calendar.HOUR_OF_DAY)).putInt("notifmin", c.get(Calendar.MINUTE)).commit();
				NotificationSettings.rescheduleIfEnabled(app, prefs);
				long expected = hours > 0 ? wanted : wanted + 24 * 3600_000L;
				// Only hour and minute are saved, so the seconds in wanted are dropped by
				// comparing whole minutes.
				assertEquals(expected / 60_000, alarms().get(0).triggerAtTime / 60_000); // same minute
				// Two reschedules still leave one alarm, so each call replaces the earlier alarm
				// instead of adding a second.
				assertEquals(1, alarms().size());
			}
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void alarmPostsTheReminderThatOpensSplashAndMarksTheLauncherBadge() {
		// Sign 4 is chosen so the notification icon can be checked as sign_leo.
		prefs.edit().putInt("lastsignchosen", 4).commit();
		NotificationSettings.rescheduleIfEnabled(app, prefs);
		ScheduledAlarm alarm = alarms().get(0);
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
		// Firing the alarm delivers its intent. Idling the main looper lets the receiver post the
		// notification.
		ShadowLooper.idleMainLooper();
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(234567);
		assertEquals(app.getString(R.string.NotificationDefaultTitle), n.extras.getString(Notification.EXTRA_TITLE));
		// Applying the RemoteViews into a FrameLayout inflates the custom layout so its icon and
		// body can be read.
		View content = n.contentView.apply(app, new FrameLayout(app));
		assertEquals(R.drawable.sign_leo, shadowOf(((ImageView) content.findViewById(R.id.ivicon)).getDrawable()).getCreatedFromResId());
		assertEquals(app.getString(R.string.NotificationBody), ((TextView) content.findViewById(R.id.tvbody)).getText().toString());
		// Tapping the notification opens Splash.
		assertEquals(Splash.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// Posting the reminder also sets the launcher badge to 1.
		assertEquals(1, launcherBadge());
	}
}
