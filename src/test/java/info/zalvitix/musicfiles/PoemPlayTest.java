/*
 * Tests Activity_PoemPlay with book audio unzipped by Books.unzip, where every mp3 lasts 10 s on
 * ShadowMediaPlayer. It covers opening at a poem, play and pause, seeking, moving to the next poem
 * on completion and wrapping to the first, and stopping on a poem without audio. It also covers
 * pausing on a ringing call, releasing on exit, and the Utilities conversions. Time is advanced
 * with idleFor on the main looper, which drives both the player and the screen's timer updates.
 */
package info.zalvitix.musicfiles;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import info.zalvitix.musicfiles.util.Utilities;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PoemPlayTest {

	/** Opens the poem screen as the poem list does, at the poem with that serial number. */
	private static ActivityController<Activity_PoemPlay> openPoem(int serialNo) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_PoemPlay.class);
		// The extra is the serial number as a string, the form the poem list sends.
		intent.putExtra("position", String.valueOf(serialNo));
		return Robolectric.buildActivity(Activity_PoemPlay.class, intent).setup();
	}

	private static MediaPlayer player(Activity_PoemPlay screen) {
		// Reads the screen's private field named mp, so renaming that field breaks these tests.
		return ReflectionHelpers.getField(screen, "mp");
	}

	private static String text(Activity_PoemPlay screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static DataSource audio(int book, String audioTag) {
		return DataSource.toDataSource(new File(Books.audioFolder(book), audioTag + ".mp3").getPath());
	}

	private static int buttonImage(Activity_PoemPlay screen) {
		ImageView play = (ImageView) screen.findViewById(R.id.iv_play1);
		// Gives the resource id that the play button's current image was made from.
		return shadowOf(play.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void opensAtThePoemAndPlaysItsAudio() throws Exception {
		Books.unzip(1);
		Activity_PoemPlay screen = openPoem(2).get();

		assertEquals("Book 1", text(screen, R.id.artist_tv));
		assertEquals("River", text(screen, R.id.title_tv));
		assertEquals("Verse", text(screen, R.id.poemType_tv));
		ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
		// Serial 2 of book 1 is the second page, index 1.
		assertEquals(1, pager.getCurrentItem());
		boolean shown = false;
		for (int i = 0; i < pager.getChildCount(); i++) {
			shown |= ((TextView) pager.getChildAt(i)).getText().toString().startsWith("The river keeps no secrets");
		}
		assertTrue(shown);

		MediaPlayer mp = player(screen);
		assertTrue(mp.isPlaying());
		// Serial 2 plays poem02.mp3 from book 1's P1low folder.
		assertEquals(audio(1, "poem02"), shadowOf(mp).getDataSource());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2050));
		// After 2050 ms, 2 whole seconds show as "0:02", and 2050 × 100 / 10000 gives 20.
		assertEquals("0:02", text(screen, R.id.chronometre));
		assertEquals(20, ((SeekBar) screen.findViewById(R.id.songProgressBar)).getProgress());
	}

	@Test
	public void playPauseSeekAndCompletionMoveToTheNextPoem() throws Exception {
		Books.unzip(1);
		Activity_PoemPlay screen = openPoem(2).get();
		MediaPlayer mp = player(screen);
		ImageView play = (ImageView) screen.findViewById(R.id.iv_play1);
		// Playback starts on open, so the button shows pause.
		assertEquals(R.drawable.pause, buttonImage(screen));

		play.performClick();
		assertFalse(mp.isPlaying());
		assertEquals(R.drawable.play, buttonImage(screen));
		play.performClick();
		assertTrue(mp.isPlaying());
		assertEquals(R.drawable.pause, buttonImage(screen));

		SeekBar seekBar = (SeekBar) screen.findViewById(R.id.songProgressBar);
		seekBar.setProgress(50);
		// Called directly because setProgress alone does not end a touch; 50 of 10000 ms seeks to
		// 5000.
		screen.onStopTrackingTouch(seekBar);
		shadowOf(getMainLooper()).idle();
		assertEquals(5000, mp.getCurrentPosition());

		// The remaining 5 s end poem02, and completion moves to page 2 and starts poem03.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
		assertEquals(2, pager.getCurrentItem());
		assertEquals("Moonlit Path", text(screen, R.id.title_tv));
		assertEquals(audio(1, "poem03"), shadowOf(mp).getDataSource());
		assertTrue(mp.isPlaying());

		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
		// poem03's 10 s end on the last page, so playback wraps to page 0 and poem01.
		assertEquals(0, pager.getCurrentItem());
		assertEquals("Morning Song", text(screen, R.id.title_tv));
		assertEquals(audio(1, "poem01"), shadowOf(mp).getDataSource());
		assertTrue(mp.isPlaying());
	}

	@Test
	public void pagingToAPoemWithoutAudioStopsPlayback() throws Exception {
		Books.unzip(2);
		Activity_PoemPlay screen = openPoem(5).get();
		MediaPlayer mp = player(screen);
		assertTrue(mp.isPlaying());

		ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
		// Page 2, Little Drum, has no mp3, so playback stops and the timer resets to 0:00.
		pager.setCurrentItem(2);
		assertEquals("Little Drum", text(screen, R.id.title_tv));
		assertFalse(mp.isPlaying());
		assertEquals(R.drawable.play, buttonImage(screen));
		assertEquals("0:00", text(screen, R.id.chronometre));

		// Lantern's audio ends: the next poem is Little Drum, though the book has only two mp3s
		pager.setCurrentItem(1);
		// Back on page 1, its audio plays again.
		assertTrue(mp.isPlaying());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(2, pager.getCurrentItem());
		assertFalse(mp.isPlaying());
	}

	@Test
	public void ringingPausesAndLeavingReleasesThePlayer() throws Exception {
		Books.unzip(1);
		ActivityController<Activity_PoemPlay> controller = openPoem(1);
		MediaPlayer mp = player(controller.get());
		assertTrue(mp.isPlaying());

		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Raises a ringing call state, which reaches the listener the screen registered with
		// TelephonyManager.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		assertFalse(mp.isPlaying());
		assertEquals(R.drawable.play, buttonImage(controller.get()));

		// Leaving the screen must release the player, leaving it in the END state, and must
		// unregister the phone listener, which is read from the shadow's private registrations
		// field.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
		Map<?, ?> listeners = ReflectionHelpers.getField(shadowOf(telephony), "phoneStateRegistrations");
		assertTrue(listeners.isEmpty());
	}

	@Test
	public void timerAndProgressConversions() {
		Utilities utils = new Utilities();
		// 999 ms is 0 whole seconds; 3599000 ms stays below an hour as 59:59; 3665000 ms crosses
		// the hour.
		assertEquals("0:00", utils.milliSecondsToTimer(999));
		assertEquals("59:59", utils.milliSecondsToTimer(3599000));
		assertEquals("1:01:05", utils.milliSecondsToTimer(3665000));
		assertEquals(25, utils.getProgressPercentage(2500, 10000));
		assertEquals(7500, utils.progressToTimer(75, 10000));
	}
}
