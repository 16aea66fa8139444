package app.horoscope;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.welnonex.Feed;
import com.welnonex.HorosContent;
import com.welnonex.Splash;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.net.URL;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
	private String[] saved;
	private final SharedPreferences prefs =
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@After
	public void restore() throws Exception {
		Feed.restore(saved, 1, 6);
	}

	/** The "message" that the stand-in serves in src/name.txt for an id. */
	private static String served(String name, int id) throws Exception {
		// Reads the whole file through a plain URL stream and parses it as a JSON array of
		// objects, so it depends on the server Feed.start set up.
		JSONArray items = new JSONArray(new String(new URL("https://horoscope-feed.example/src/" + name + ".txt")
				.openStream().readAllBytes(), StandardCharsets.UTF_8));
		for (int i = 0; i < items.length(); i++)
			if (items.getJSONObject(i).getInt("") == id)
				return items.getJSONObject(i).getString("message");
		// When no entry has the id, the test fails here instead of comparing against null.
		throw new AssertionError("no id " + id + " in " + name);
	}

	private int todaysKey(int sign) {
		// Uses today's day of year, the same one the screens use, so getDay gives the id to look
		// up.
		return new HoroscopeData(sign, Calendar.getInstance().get(Calendar.DAY_OF_YEAR), prefs).getDay();
	}

	@Test
	public void splashLoadsTheServedTextsOfTheDay() throws Exception {
		saved = Feed.clear(1, 6);
		Feed.start();
		// Building Splash starts the loads. await then polls until blobs 1 to 6 are non-null,
		// waiting at most about 10 seconds per blob.
		Robolectric.buildActivity(Splash.class).setup();
		Feed.await(1, 6);
		int day = todaysKey(4);
		// blob 1 from source_en.txt, 2 and 4 from source_en_1.txt, 3, 5 and 6 from source_en_2.txt
		String[] files = {"/source_en", "/source_en_1", "/source_en_2", "/source_en_1", "/source_en_2", "/source_en_2"};
		for (int blob = 1; blob <= 6; blob++)
			assertEquals("blob " + blob, served(files[blob - 1], day), RemoteConfig.lookupValue(blob, day, "none"));
	}

	@Test
	public void aBlobThatIsAnObjectGivesTheDefault() throws Exception {
		saved = Feed.clear(1, 6);
		// After clear, blob 1 is replaced by a JSON object instead of an array. The @After restore
		// puts the original back.
		RemoteConfig.baseConfig = "{\"message\":\"not found\"}";
		assertEquals("none", RemoteConfig.lookupValue(1, 5, "none"));
	}

	@Test
	public void withoutTheServerTheHoroscopeShowsNoConnectionAndItsRefreshRowReloads() throws Exception {
		// The server is stopped before the blobs are emptied, so nothing can load while the screen
		// is built.
		Feed.stop();
		saved = Feed.clear(1, 6);
		prefs.edit().putInt("lastsignchosen", 4).commit();
		HorosContent content = Robolectric.buildActivity(HorosContent.class).setup().get();
		ViewPager pager = content.findViewById(R.id.viewpager);
		// The pager starts on item 2, and only that page has been built at this point.
		assertEquals(2, pager.getCurrentItem());
		View today = pager.getChildAt(0); // the pager builds its current page first
		View refresh = today.findViewById(R.id.llhorosrefresh);
		assertEquals(View.VISIBLE, refresh.getVisibility());
		assertEquals(content.getString(R.string.noconnectiontitle),
				((TextView) today.findViewById(R.id.tvcardhorosbody0)).getText().toString());

		Feed.start();
		// The refresh row's click reloads the blobs. The loads run on other threads, so the test
		// waits on them before idling the main looper for the posted UI updates.
		refresh.performClick();
		Feed.await(1, 6);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// The view is looked up again after the reload instead of reusing the one found earlier.
		today = pager.getChildAt(0);
		// card 0 shows entry 2 (blob 2) of the sign's key of the day
		assertEquals(served("/source_en_1", todaysKey(4)),
				((TextView) today.findViewById(R.id.tvcardhorosbody0)).getText().toString());
		// Once text is shown, the refresh row is gone.
		assertEquals(View.GONE, today.findViewById(R.id.llhorosrefresh).getVisibility());
	}
}
