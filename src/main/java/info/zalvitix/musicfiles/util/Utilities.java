/*
 * Converts playback times in milliseconds to clock text, and to and from a progress value of 0 to
 * 100.
 */
package info.zalvitix.musicfiles.util;

/**
 * Time and progress conversions for the audio player
 **/

public class Utilities {

	/** Gives "m:ss", or "h:mm:ss" from an hour on. */
	public String milliSecondsToTimer(long milliseconds) {
		// Whole seconds are truncated: 3665000 ms is 3665 s, that is 1 h, 1 min and 5 s, giving
		// "1:01:05"; 999 ms gives "0:00".
		long seconds = milliseconds / 1000;
		long hours = seconds / 3600;
		long minutes = seconds / 60 % 60;
		if (hours > 0) {
			return String.format("%d:%02d:%02d", hours, minutes, seconds % 60);
		}
		return String.format("%d:%02d", minutes, seconds % 60);
	}

	/** Gives how far current is into total, from 0 to 100. */
	public int getProgressPercentage(long currentDuration, long totalDuration) {
		// Integer division, so 2050 of 10000 gives 20; a total of 0 throws ArithmeticException.
		return (int) (currentDuration * 100 / totalDuration);
	}

	/** Gives the milliseconds that a progress of 0 to 100 stands for. */
	public int progressToTimer(int progress, int totalDuration) {
		// The long cast keeps progress × total from overflowing int, as 100 × 30000000 would.
		return (int) ((long) progress * totalDuration / 100);
	}
}
