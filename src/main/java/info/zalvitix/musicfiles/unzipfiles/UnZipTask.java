/*
 * Extracts each zip entry under a target folder on a background thread. It passes true or false to
 * an AsyncResponse through onPostExecute, which runs on the main thread. The copy helper is shared
 * with DownloadZipFile for writing the download.
 */
package info.zalvitix.musicfiles.unzipfiles;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips a zip file: execute(zipFile, unzipLocation), then tells the delegate whether it worked
 **/

public class UnZipTask extends AsyncTask<String, Void, Boolean> {
	private AsyncResponse delegate;

	public UnZipTask(AsyncResponse delegate) {
		this.delegate = delegate;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			ZipInputStream zin = new ZipInputStream(new FileInputStream(params[0]));
			try {
				ZipEntry entry;
				while ((entry = zin.getNextEntry()) != null) {
					// Entry names may include subfolders, so an entry such as "P1low/poem01.mp3"
					// lands under params[1]/P1low.
					File file = new File(params[1], entry.getName());
					if (entry.isDirectory()) {
						file.mkdirs();
					} else {
						// Parent folders are made here too, because an entry's folder may come
						// after it in the zip or not be listed at all.
						file.getParentFile().mkdirs();
						// copy closes only the file stream; zin stays open for the next entry.
						copy(zin, new FileOutputStream(file));
					}
				}
			} finally {
				zin.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			// Any read or write failure ends extraction, and files already written stay on disk.
			return false;
		}
	}

	/** Copies in to out and closes out. */
	static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			out.close();
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		delegate.processFinish(result);
	}
}
