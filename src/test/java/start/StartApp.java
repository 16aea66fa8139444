/*
 * Builds Splash with Feed started and waits on Feed. It then moves the main looper's clock by
 * AppFlags.delayMillis so that Splash's delayed hand-off runs, and builds the activity that Splash
 * started by reflection from its intent. The reached screen's decor view is drawn into a bitmap
 * and saved as a PNG, and the screen's name and action-bar title are printed. Feed is stopped only
 * after all of this has succeeded.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.welnonex.AppFlags;
import com.welnonex.Feed;
import com.welnonex.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs Splash in Robolectric, the app's host, with the feed stand-in,
 * goes on to the first screen, prints which screen it reached and its title, and writes a PNG of
 * it to target/start.png. Left out of the test run; `mvn -B test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Feed.start();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Feed.await(1, 6);
		// Robolectric runs delayed main-thread work only when the looper's clock moves. Without
		// this step, Splash would not yet have started its next screen, and next would be null.
		ShadowLooper.idleMainLooper(AppFlags.delayMillis, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		View root = screen.getWindow().getDecorView();
		// The decor view must already be laid out, because createBitmap throws
		// IllegalArgumentException for a width or height of 0. The class's NATIVE graphics mode is
		// what makes draw put real pixels into the bitmap.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Requires the screen to be an AppCompatActivity with a support action bar; otherwise the
		// cast or the getTitle call fails.
		CharSequence title = ((AppCompatActivity) screen).getSupportActionBar().getTitle();
		System.out.println("Reached " + screen.getClass().getSimpleName() + ", titled \"" + title
				+ "\"; picture in target/start.png");
		Feed.stop();
	}
}
