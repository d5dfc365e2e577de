package info.selmera.musicfiles.controller;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import info.zalvitix.musicfiles.Activity_Home;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is used to get poem details and audio files.
 * @see DataBaseHelper : for connecting to database
 * @see PoemsDetails : for storing audio, text contents inside a arraylist
 *
 */

public class PoemDetailsManager {
	ArrayList<PoemsDetails> poemDetailsList = new ArrayList<PoemsDetails>();
	/**
	 * Ends with a slash so the folder names appended in getPoemAudioList form a valid directory
	 * path.
	 */
	String MEDIA_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/info/zalvitix/musicfiles/music/unzipFolder/files/";
	private ArrayList<HashMap<String, String>> poemAudioList = new ArrayList<HashMap<String, String>>();
	private static final String TAG = "SongsManager";
	Context context;
	
	public PoemDetailsManager(Context context){
		this.context = context;
	}
	
	/**
	 * @return poemDetailsList returns ArrayList of PoemsDetails() class
	 * @see DataBaseHelper : for connecting to database
	 * @see PoemsDetails : for storing audio, text contents inside a arraylist
	 */
	
	public ArrayList<PoemsDetails> getPoemDetailsList() {
		// An IOException from creating the database becomes an Error. SQL and other exceptions are
		// only printed, so callers get the rows read so far (possibly none) and never null.
		try {
	 		DataBaseHelper myDbHelper = new DataBaseHelper(context);
			/**
	 		 * Here we call the method to create the database.
			 */
			myDbHelper.createDataBase();
			Log.d(TAG, "Database Created" + "\n");
			myDbHelper.openDataBase();
			Log.d(TAG, "Database Opened" + "\n");
			SQLiteDatabase db = myDbHelper.getReadableDatabase();
			Log.d(TAG, "Get the readable database" + "\n");
			// Rows are chosen by Activity_Home.gridPositionNumber, the same value that picks the
			// audio folder, so poem text and audio correspond only when both lists are read with
			// the same value.
			Cursor cur = db.rawQuery("SELECT * FROM poems WHERE Tab='"+ Activity_Home.gridPositionNumber + "';", null);
			cur.moveToPosition(0);
			cur.moveToFirst();
			
			// With no matching rows, moveToFirst leaves the cursor after the last row, so the loop
			// is skipped and the list stays empty.
			while (cur.isAfterLast() == false) {
				// Columns are read by index from SELECT *, so the table's column order must match
				// the constructor's parameter order.
				poemDetailsList.add(new PoemsDetails(cur.getInt(0),cur.getInt(1), cur.getString(2), cur.getString(3), cur.getString(4), cur.getString(5), cur.getString(6)));

				Log.d(TAG, cur.getInt(0) + "\t" + cur.getInt(1) + "\t"
						+ cur.getString(2) + "\t" + cur.getString(3) + "\t"
						+ cur.getString(4) + "\t" + cur.getString(5) + "\t"
						+ cur.getString(6) + "\n");
				cur.moveToNext();
			}
			
			cur.moveToPosition(0);
			/**
			 * @see cur.getInt(0) : Tab serial No
			 * @see cur.getInt(1) : Poem serial No
			 * @see cur.getString(2) : Poem heading
			 * @see cur.getString(3) : Poem code
			 * @see cur.getString(4) : Poem Text
			 * @see cur.getString(5) : Poem Audio Tag
			 * @see cur.getString(6) : Poem Type
			 */
			
			cur.close();
			myDbHelper.close();
			Log.d(TAG, "Database closed.");
		} catch (IOException ioe) 
		{
			throw new Error("Unable to create database");
		}catch(SQLException sqle) {
			sqle.printStackTrace(); 
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
		 return poemDetailsList; 		
	}
	
	/** 
	 * @return poemAudioList returns ArrayList of HashMap<String, String>
	 * @see FileExtensionFilter : for filtering mp3 files
	 */
	
	public ArrayList<HashMap<String, String>> getPoemAudioList() {
			// gridPositionNumber is 1-based here: 1 maps to P1low, and 7 (case 6) to P7low. Values
			// 5, 6 and 9 to 12 leave the base folder unchanged. Any value outside 1 to 12 falls
			// back to P1low.
			switch (Activity_Home.gridPositionNumber-1) {
			case 0:
				MEDIA_PATH = MEDIA_PATH + "P1low/";
				System.out.println("MEDIA_PATH ----> " + MEDIA_PATH);
				break;
			case 1:
				MEDIA_PATH = MEDIA_PATH + "P2low/";
				System.out.println("MEDIA_PATH ----> " + MEDIA_PATH);
				break;
			case 2:
				MEDIA_PATH = MEDIA_PATH + "P3low/";
				System.out.println("MEDIA_PATH ----> " + MEDIA_PATH);
				break;
			case 3:
				MEDIA_PATH = MEDIA_PATH + "P4low/";
				System.out.println("MEDIA_PATH ----> " + MEDIA_PATH);
				break;
			case 4:
				System.out.println("Better try again");
				break;
			case 5:
				System.out.println("Better try again");
				break;
			case 6:
				MEDIA_PATH = MEDIA_PATH + "P7low/";
				System.out.println("MEDIA_PATH ----> " + MEDIA_PATH);
				break;
			case 7:
				MEDIA_PATH = MEDIA_PATH + "P8low/";
				System.out.println("MEDIA_PATH ----> " + MEDIA_PATH);
				break;
			case 8:
				System.out.println("Better try again");
				break;
			case 9:
				System.out.println("Better try again");
				break;
			case 10:
				System.out.println("Better try again");
				break;
			case 11:
				System.out.println("Better try again");
				break;
			default:
				MEDIA_PATH = MEDIA_PATH + "P1low/";
				System.out.println("MEDIA_PATH -----" + MEDIA_PATH);
		}
		File home = new File(MEDIA_PATH);
		Log.d("Media path", MEDIA_PATH);
		// listFiles() returns null when the folder does not exist
		File[] files = home.listFiles(new FileExtensionFilter());
		if (files != null && files.length > 0) {
			for (File file : files) {
				HashMap<String, String> song = new HashMap<String, String>();
				// Drops the last four characters, the extension, so "song.mp3" gives "song".
				// Activity_PoemPlay matches this title against a poem's audioTag. The filter
				// guarantees the name is at least four characters long.
				song.put("songTitle", file.getName().substring(0, (file.getName().length() - 4)));
				song.put("songPath", file.getPath());
				// Adding each song to the list
				poemAudioList.add(song);
			}
		}
		return poemAudioList;
	}
	
	/**
	 * Class to filter files which are having .mp3 extension
	 */
	
	class FileExtensionFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			// Only an all-lowercase or all-uppercase extension is accepted, so a name ending in
			// ".Mp3" is skipped.
			return (name.endsWith(".mp3") || name.endsWith(".MP3"));
		}
	}
}
