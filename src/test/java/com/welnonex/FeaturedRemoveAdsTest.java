/*
 * Robolectric tests of the Featured screen's tabs of link cards and of the RemoveAds purchase
 * flow. Cards are found by their title text among the pager's built pages. Tapping a card must
 * start an ACTION_VIEW intent whose data is the card's link string. The purchase tests track three
 * things: the isp preference, the Splash restart a purchase starts, and whether the screen that
 * Splash opens next shows the remove-ads menu item.
 */
package com.welnonex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.d;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.tools.InterstitialLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeaturedRemoveAdsTest {
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@After
	public void emptyStore() {
		d.resetTestStore();
	}

	/** The card of the pager's built pages whose title is the given text. */
	private static View card(ViewGroup pager, String title) {
		// Searches only the pages the pager has built so far. That is why tab 3 is selected before
		// its sign cards are looked up.
		for (int p = 0; p < pager.getChildCount(); p++) {
			ViewGroup cards = pager.getChildAt(p).findViewById(R.id.llfragwrapper);
			for (int c = 0; c < cards.getChildCount(); c++)
				if (((TextView) cards.getChildAt(c).findViewById(R.id.tvfeatured)).getText().toString().equals(title))
					return cards.getChildAt(c);
		}
		// A title that matches no built card fails the test here.
		throw new AssertionError("no card " + title);
	}

	private static String linkOf(Featured f, View card) {
		card.performClick();
		// The click must start an activity, otherwise view is null and the test fails before
		// reading the link.
		Intent view = shadowOf(f).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}

	private static int bgRes(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void featuredShowsFourTabsOfCardsThatOpenTheirLinks() {
		Featured f = Robolectric.buildActivity(Featured.class).setup().get();
		ViewPager pager = f.findViewById(R.id.viewpager);
		// The tab strip's first child holds one view per tab, and 4 tabs are expected.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) f.findViewById(R.id.sliding_tabs)).getChildAt(0);
		assertEquals(4, tabs.getChildCount());
		assertEquals(f.getString(R.string.featuredtabtitle3), ((TextView) tabs.getChildAt(3)).getText().toString());

		View love = card(pager, f.getString(R.string.featuredcardtitle00));
		// The first tab's love card uses the featurelsh background and opens DynaLinkLSH.
		assertEquals(R.drawable.featurelsh, bgRes(love.findViewById(R.id.rlfeatured)));
		assertEquals(f.getString(R.string.DynaLinkLSH), linkOf(f, love));

		tabs.getChildAt(3).performClick();
		assertEquals(3, pager.getCurrentItem());
		// The parent of the Aries card holds the sign cards of the fourth tab, one for each of the
		// 12 signs.
		ViewGroup signs = (ViewGroup) card(pager, "Aries\n" + f.getString(R.string.HoroscopeName)).getParent();
		assertEquals(12, signs.getChildCount());
		View leo = card(pager, "Leo\n" + f.getString(R.string.HoroscopeName));
		assertEquals(R.drawable.sign_leo, bgRes(leo.findViewById(R.id.ivfeaturedzodiacsign)));
		assertEquals(R.drawable.featurezodiac, bgRes(leo.findViewById(R.id.rlfeatured)));
		// Leo's card opens DynaLink12H, while Pisces has its own DynaLink12HPisces link.
		assertEquals(f.getString(R.string.DynaLink12H), linkOf(f, leo));
		assertEquals(f.getString(R.string.DynaLink12HPisces),
				linkOf(f, card(pager, "Pisces\n" + f.getString(R.string.HoroscopeName))));
	}

	@Test
	public void aPurchaseRemovesAdsAndTheMenuItemButBuyingAloneChangesNothing() {
		prefs.edit().putInt("numsessions", 1).commit();   // the next launch is one that shows ads
		RemoveAds r = Robolectric.buildActivity(RemoveAds.class).setup().get();
		TextView body = r.findViewById(R.id.tvremoveadsbody);
		assertEquals(r.getString(R.string.removeadsbody), body.getText().toString());   // no product details
		// Tapping buy without a completed purchase neither sets isp nor restarts the app.
		r.findViewById(R.id.tvremoveadsbutton).performClick();
		assertFalse(prefs.getBoolean("isp", false));
		assertNull(shadowOf(r).getNextStartedActivity());

		// Once a subscription purchase is added, isp is saved at once and Splash is started.
		d.addTestPurchase("isp3months", "subs");
		assertTrue(prefs.getBoolean("isp", false));
		Intent restart = shadowOf(r).getNextStartedActivity();
		assertEquals(Splash.class.getName(), restart.getComponent().getClassName());

		// The static ad is cleared first, so a null afterwards shows that this Splash launch
		// loaded no interstitial.
		InterstitialLoader.interstitialAd = null;
		Splash splash = Robolectric.buildActivity(Splash.class, restart).setup().get();
		assertNull(InterstitialLoader.interstitialAd);
		assertNull(splash.interstitialAd);
		assertTrue(prefs.getBoolean("isp", false));
		assertFalse(menuItemAfter(splash));
	}

	@Test
	public void anUnpaidStoreLeavesTheAppUnpaid() {
		prefs.edit().putBoolean("isp", true).commit();   // a subscription that has run out
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertFalse(prefs.getBoolean("isp", false));
		assertTrue(menuItemAfter(splash));
	}

	/** Whether the screen Splash opens shows the remove-ads menu item. */
	private static boolean menuItemAfter(Splash splash) {
		// Idles for the app's delay so that the activity Splash starts later has been started.
		ShadowLooper.idleMainLooper(AppFlags.delayMillis, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The intent from Splash is built as HorosSelectSign and read through BaseLayout, which
		// holds the drawer menu.
		BaseLayout screen = (BaseLayout) Robolectric.buildActivity(HorosSelectSign.class, next).setup().get();
		return screen.navigationView.getMenu().findItem(R.id.itemremoveads).isVisible();
	}
}
