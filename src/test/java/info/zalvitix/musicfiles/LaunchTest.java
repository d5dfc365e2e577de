/*
 * Checks the launch flow. The splash screen opens Activity_Home after exactly 5 s and finishes. A
 * tap on the home grid records the book's 1-based number and name and starts
 * Activity_ZipFilesDownload.
 */
package info.zalvitix.musicfiles;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashOpensHomeAfterFiveSecondsAndFinishes() {
		Activity_SplashScreen splash = Robolectric.buildActivity(Activity_SplashScreen.class).setup().get();
		// At 4.9 s nothing has started yet; the next 100 ms reach exactly 5 s.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(Activity_Home.class.getName(), home.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void tappingBookNOpensItsBookScreen() {
		Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		// The books array has twelve names, and each gets one cell.
		assertEquals(12, grid.getCount());

		View book3 = grid.getChildAt(2);
		assertEquals("Book 3", ((TextView) book3.findViewById(R.id.title_tv)).getText().toString());
		// Position 2 is the third cell, so book 3 is recorded.
		grid.performItemClick(book3, 2, 2);

		assertEquals(3, Activity_Home.gridPositionNumber);
		assertEquals("Book 3", Activity_Home.gridPositionName);
		Intent book = shadowOf(home).getNextStartedActivity();
		assertEquals(Activity_ZipFilesDownload.class.getName(), book.getComponent().getClassName());
	}
}
