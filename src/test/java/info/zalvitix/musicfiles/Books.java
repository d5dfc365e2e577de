/*
 * Shared helpers for the screen tests. choose sets the home screen's statics, and zip,
 * downloadedZip and audioFolder give the paths the app uses for book n. unzip prepares a book on
 * disk with playable audio. waitFor pumps the main looper until a condition holds.
 */
package info.zalvitix.musicfiles;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import info.zalvitix.musicfiles.unzipfiles.UnZipTask;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Test helper: books chosen as the home screen does, their zips from the media host stand-in's
 * folder, and waiting for the app's background tasks.
 **/

class Books {
	/**
	 * Resolved against the working directory the tests run in.
	 */
	static final File MEDIA_HOST = new File("stubs/media-host");

	static File zip(int n) {
		// Book 2 maps to BAAnimutyalu/audio02.zip, the same path the server serves it under.
		return new File(MEDIA_HOST, String.format("BAAnimutyalu/audio%02d.zip", n));
	}

	static File downloadedZip(int n) {
		// Follows DownloadZipFile's naming, where book n is saved as DownloadedZip(n-1).
		return new File(Environment.getExternalStorageDirectory() + "/DownloadedZip" + (n - 1));
	}

	static File audioFolder(int n) {
		return new File(Environment.getExternalStorageDirectory()
				+ "/info/zalvitix/musicfiles/music/unzipFolder/files/P" + n + "low");
	}

	static void choose(int n) {
		Activity_Home.gridPositionNumber = n;
		Activity_Home.gridPositionName = "Book " + n;
	}

	/** Chooses book n, puts its zip on disk, unzips it and lets MediaPlayer play its mp3s (10 s each). */
	static void unzip(int n) throws Exception {
		choose(n);
		// Files.copy throws FileAlreadyExistsException if the target already exists.
		Files.copy(zip(n).toPath(), downloadedZip(n).toPath());
		final Boolean[] result = { null };
		new UnZipTask(done -> result[0] = done).execute(downloadedZip(n).getPath(),
				audioFolder(n).getParent());
		waitFor(() -> result[0] != null);
		for (File mp3 : audioFolder(n).listFiles()) {
			// Registers a 10000 ms duration for each mp3 path so that ShadowMediaPlayer can
			// prepare it.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()),
					new ShadowMediaPlayer.MediaInfo(10000, 0));
		}
	}

	/** Runs the main looper until done holds, for 10 s at most. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			// Runs posted main-thread work, such as a task's onPostExecute; 500 rounds of 20 ms
			// make the 10 s limit.
			shadowOf(getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}
}
