/*
 * Fetches a zip over HTTP on a background thread, writes it to external storage, then runs
 * UnZipTask's unzip step on it, so one execute call covers both.
 */
package info.zalvitix.musicfiles.unzipfiles;

import android.os.Environment;

import info.zalvitix.musicfiles.Activity_Home;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the chosen book's zip, execute(url), to the path that Activity_ZipFilesDownload
 * checks, then unzips it as UnZipTask does. The zip file is made only once the server answers
 * with it, so a failed request leaves none behind.
 **/

public class DownloadZipFile extends UnZipTask {
	/**
	 * Fixed when the task is constructed, from the static book number, so the book must be chosen
	 * first; book 3 gives DownloadedZip2.
	 */
	String zipFile = Environment.getExternalStorageDirectory()
			+ "/DownloadedZip" + (Activity_Home.gridPositionNumber - 1);
	String unzipLocation = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/info/zalvitix/musicfiles/music/unzipFolder/files/";

	public DownloadZipFile(AsyncResponse delegate) {
		super(delegate);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			// A failing request throws here, before the output file below is opened.
			InputStream in = new URL(params[0]).openStream();
			try {
				copy(in, new FileOutputStream(zipFile));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		// Runs the parent's unzip on this same background thread, so its true or false is what
		// reaches the delegate.
		return super.doInBackground(zipFile, unzipLocation);
	}
}
