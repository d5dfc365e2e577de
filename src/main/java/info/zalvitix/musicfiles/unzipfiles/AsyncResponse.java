/*
 * Receives a task's outcome on the main thread, from UnZipTask.onPostExecute.
 */
package info.zalvitix.musicfiles.unzipfiles;

/**
 * Told when a download or unzip task ends: true when the files are in place
 **/

public interface AsyncResponse {
	void processFinish(Boolean result);
}
