/*
 * Drives the book screen, Activity_ZipFilesDownload, end to end on Robolectric. A local HTTP
 * server serves the zips from Books.MEDIA_HOST. Each test picks a book through Books.choose, opens
 * the screen and waits on the main looper for the poem list. The tests cover a first download and
 * unzip, a download that gets a 404, a zip already on disk with no network, the no-network dialog,
 * and the side letter index with its filtering.
 */
package info.zalvitix.musicfiles;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import example.mediahost.MediaHost;
import info.zalvitix.musicfiles.unzipfiles.DownloadZipFile;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BookScreenTest {
	private HttpServer mediaHost;

	/** The app's fixed URLs reach the media host stand-in through the proxy settings. */
	@Before
	public void startMediaHost() throws Exception {
		// Port 0 lets the system pick a free port, which is read back on the next lines.
		mediaHost = MediaHost.start(Books.MEDIA_HOST, 0);
		// These JVM-wide proxy settings send every plain http URL to the local server whatever its
		// host, and the server answers by the URL's path alone.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(mediaHost.getAddress().getPort()));
	}

	@After
	public void stopMediaHost() {
		mediaHost.stop(0);
		// Cleared so the proxy routing does not outlive this test's server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static Activity_ZipFilesDownload openBook() {
		// setup() runs create, start and resume, so the screen's onCreate work has begun when this
		// returns.
		return Robolectric.buildActivity(Activity_ZipFilesDownload.class).setup().get();
	}

	private static List<String> texts(ListView list) {
		List<String> texts = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		// Builds every row through getView with no recycled view, so rows off screen are counted
		// too; each row must be a TextView. With no adapter set, the result is an empty list.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			texts.add(((TextView) adapter.getView(i, null, list)).getText().toString());
		}
		return texts;
	}

	private static void noNetwork() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes ConnectionDetector report false.
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	@Test
	public void firstVisitDownloadsUnzipsAndListsTheBook() throws Exception {
		// Book 2 has nothing on disk yet, so the screen downloads and then unzips it.
		Books.choose(2);
		Activity_ZipFilesDownload screen = openBook();
		ListView list = (ListView) screen.findViewById(R.id.poemHeading_lv);
		// The adapter is set only once the background work has finished, so its presence marks the
		// end of that work.
		Books.waitFor(() -> list.getAdapter() != null);

		// The saved DownloadedZip1 must equal the served audio02.zip byte for byte.
		assertTrue(Arrays.equals(Files.readAllBytes(Books.zip(2).toPath()),
				Files.readAllBytes(Books.downloadedZip(2).toPath())));
		assertTrue(new File(Books.audioFolder(2), "poem04.mp3").isFile());
		assertEquals(Arrays.asList("Kite", "Lantern", "Little Drum"), texts(list));
		// The heading comes from gridPositionName, which choose(2) set to "Book 2".
		assertEquals("Book 2", ((TextView) screen.findViewById(R.id.girdHeading_tv)).getText().toString());
	}

	@Test
	public void failedDownloadLeavesNoZip() throws Exception {
		// Chosen before DownloadZipFile is built, since its zip path is fixed at construction.
		Books.choose(3);
		final Boolean[] result = { null };
		// This path gets a 404, so openStream throws before any zip file is created.
		new DownloadZipFile(done -> result[0] = done).execute("http://media-host.example/BAAnimutyalu/none.zip");
		Books.waitFor(() -> result[0] != null);

		assertFalse(result[0]);
		assertFalse(Books.downloadedZip(3).exists());
	}

	@Test
	public void zipOnDiskIsUnzippedAndListed() throws Exception {
		// With no network, only the zip already on disk can fill the list.
		noNetwork();
		Books.unzip(1);
		Books.choose(4);
		// Placed under the name the screen checks for book 4, DownloadedZip3.
		Files.copy(Books.zip(4).toPath(), Books.downloadedZip(4).toPath());
		Activity_ZipFilesDownload screen = openBook();
		ListView list = (ListView) screen.findViewById(R.id.poemHeading_lv);
		Books.waitFor(() -> list.getAdapter() != null);

		assertTrue(new File(Books.audioFolder(4), "poem10.mp3").isFile());
		assertEquals(Arrays.asList("Goat and the Moon", "Harvest"), texts(list));
	}

	@Test
	public void noZipAndNoNetworkShowsConnectionErrorAndOkCloses() {
		noNetwork();
		Books.choose(1);
		// With neither a zip nor a network, the screen shows a dialog instead of downloading.
		Activity_ZipFilesDownload screen = openBook();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Internet Connection Error", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the click posted, before finishing is checked.
		shadowOf(getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void poemListFiltersByLetterAndOpensTheTappedPoem() throws Exception {
		// Book 1 is already unzipped, so the list is read straight away, without waiting.
		Books.unzip(1);
		Activity_ZipFilesDownload screen = openBook();
		ListView list = (ListView) screen.findViewById(R.id.poemHeading_lv);
		assertEquals(Arrays.asList("Morning Song", "River", "Moonlit Path"), texts(list));

		LinearLayout index = (LinearLayout) screen.findViewById(R.id.side_index);
		List<String> letters = new ArrayList<String>();
		for (int i = 0; i < index.getChildCount(); i++) {
			letters.add(((TextView) index.getChildAt(i)).getText().toString());
		}
		// ALL comes first, then one entry per distinct first letter in order; Morning Song and
		// Moonlit Path share M.
		assertEquals(Arrays.asList("ALL", "M", "R"), letters);

		// Filtering runs asynchronously, hence the waits after each click.
		index.getChildAt(1).performClick();
		Books.waitFor(() -> texts(list).size() == 2);
		assertEquals(Arrays.asList("Morning Song", "Moonlit Path"), texts(list));

		// Index 1 of the filtered list is Moonlit Path, and the extra is its serial number 3, not
		// its filtered position.
		list.performItemClick(null, 1, 1);
		assertEquals("3", shadowOf(screen).getNextStartedActivity().getStringExtra("position"));

		index.getChildAt(0).performClick();
		Books.waitFor(() -> texts(list).size() == 3);

		index.getChildAt(1).performClick();
		Books.waitFor(() -> texts(list).size() == 2);
		((Filterable) list.getAdapter()).getFilter().filter(null);
		Books.waitFor(() -> texts(list).size() == 3);
	}
}
