/*
 * Shows the poem list for the book picked on the home grid, first making sure that book's audio
 * archive is on external storage and unpacked. After the views are set up, checkFileExist takes
 * one of three paths: if the archive and the book folder both exist, the list loads at once; if
 * only the archive exists, UnZipTask runs; if the archive is absent, DownloadZipFile runs when
 * online, and otherwise a dialog closes the activity. processFinish, the AsyncResponse callback,
 * loads the list only on a true result. getpoemDetails builds the adapter and a side index of
 * tappable first letters that filter the list. Tapping a row opens Activity_PoemPlay.
 */
package info.zalvitix.musicfiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import info.selmera.musicfiles.controller.PoemDetailsManager;
import info.selmera.musicfiles.controller.PoemsDetails;
import info.zalvitix.musicfiles.adapter.CustomAdapter;
import info.zalvitix.musicfiles.unzipfiles.AsyncResponse;
import info.zalvitix.musicfiles.unzipfiles.DownloadZipFile;
import info.zalvitix.musicfiles.unzipfiles.UnZipTask;
import info.zalvitix.musicfiles.util.ConnectionDetector;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Activity_ZipFilesDownload extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AsyncResponse {
	private PoemDetailsManager poemDetailsManager;
	/**
	 * Replaced wholesale by getpoemDetails and onResume, so onItemClick reads whichever list was
	 * loaded last.
	 */
	public ArrayList<PoemsDetails> poemDetailsList = new ArrayList<PoemsDetails>();
	private ListView poemHeading_LV;
	private CustomAdapter dataAdapter;
	private TextView gridHeading_TV;
	private Typeface faceGautami;
	PowerManager.WakeLock wakeLock;
	/**
	 * Maps the first character of a heading to the position of the first poem with that character,
	 * plus an "ALL" entry.
	 */
	private Map<String, Integer> mapIndex = null;
	File downloadedZipFile, unZipDirectory;
	String unzipLocation = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/info/zalvitix/musicfiles/music/unzipFolder/files/";
	/**
	 * Built once, when the field is initialised, from the grid position set before this activity
	 * started; position 3 gives "DownloadedZip2" under the storage root, with no extension.
	 */
	String zipFile = Environment.getExternalStorageDirectory()
			+ "/DownloadedZip" + (Activity_Home.gridPositionNumber - 1);
	// Connection detector class
	private ConnectionDetector cd;
	/**
	 * Indexed by grid position minus one, so position 7 reads the seventh entry, audio07.zip.
	 */
	String[] URL = { "http://media-host.example//BAAnimutyalu/audio01.zip" ,
			"http://media-host.example/BAAnimutyalu/audio02.zip",
			"http://media-host.example/BAAnimutyalu/audio03.zip",
			"http://media-host.example/BAAnimutyalu/audio04.zip",
			"","",
			"http://media-host.example/BAAnimutyalu/audio07.zip",
			"http://media-host.example/BAAnimutyalu/audio08.zip",
			"","","",""};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// setUI must run first, because displayText and checkFileExist use the views, typeface,
		// detector and files it creates.
		setUI();
		displayText();
		setUIListener();
		checkFileExist();
	}

	private void displayText() {
		gridHeading_TV.setTypeface(faceGautami);
		gridHeading_TV.setText(Activity_Home.gridPositionName);
	}

	private void setUI() {
		// creating connection detector class instance
		cd = new ConnectionDetector(Activity_ZipFilesDownload.this);
		downloadedZipFile = new File(zipFile);
		// the book's own folder in the zip, P<N>low
		unZipDirectory = new File(unzipLocation + "P" + Activity_Home.gridPositionNumber + "low");
		poemDetailsManager = new PoemDetailsManager(
				Activity_ZipFilesDownload.this);
		// Loaded once and reused for the heading and every side index letter.
		faceGautami = Typeface.createFromAsset(getAssets(), "gautami.ttf");
		gridHeading_TV = (TextView) findViewById(R.id.girdHeading_tv);
		poemHeading_LV = (ListView) findViewById(R.id.poemHeading_lv);
	}

	private void setUIListener() {
		poemHeading_LV.setOnItemClickListener(this);
	}

	private void checkFileExist() {

		// The archive's presence alone does not load the list, because the unpacked book folder
		// must also exist.
		if (downloadedZipFile.exists()) {
			Log.v("FILES", "EXIST");
			if (unZipDirectory.exists() && unZipDirectory.isDirectory()) {
				getpoemDetails();
			} else {
				Log.v("Folder Doesnt Exists", "Folder Doesnt Exists");
				UnZipTask unZipTask = new UnZipTask(this);
				// The archive path and the extraction root are passed, and the book's own folder
				// is expected beneath that root.
				unZipTask.execute(zipFile, unzipLocation);

			}

		} else {
			Log.v("FILES", "DONT EXIST");
			if (cd.isConnectingToInternet()) {
				DownloadZipFile downloadZipFile = new DownloadZipFile(this);
				// Position 1 downloads URL[0].
				downloadZipFile.execute(URL[Activity_Home.gridPositionNumber-1]);
			} else {

				AlertDialog alertDialog = new AlertDialog.Builder(
						Activity_ZipFilesDownload.this).create();

				// Setting Dialog Title
				alertDialog.setTitle("Internet Connection Error");

				// Setting Dialog Message
				alertDialog
						.setMessage("Please connect to working Internet connection");

				// Setting Icon to Dialog
				alertDialog.setIcon(R.drawable.fail);

				// Setting OK Button
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Closes the screen, since there is no list to show without the
								// archive.
								finish();
							}
						});
				// Showing Alert Message
				alertDialog.show();
			}
		}

	}

	private void getpoemDetails() {
		if(poemDetailsList.size() != 0 ){
			poemDetailsList.clear();
		}	
		// Takes a fresh list from the manager rather than updating the old one in place.
		poemDetailsList = poemDetailsManager.getPoemDetailsList();
		dataAdapter = new CustomAdapter(Activity_ZipFilesDownload.this,
				R.layout.row, poemDetailsList);
		poemHeading_LV.setAdapter(dataAdapter);
		getIndexList(poemDetailsList);
		displayIndex();
		poemHeading_LV.setTextFilterEnabled(true);
	}

	/**
	 * Only the first poem seen for each letter is kept. For headings "Amma", "Anna" and "Bala" the
	 * result is {ALL=1, A=0, B=2}.
	 */
	private void getIndexList(ArrayList<PoemsDetails> poemdetailsList) {
		if (mapIndex != null) {
			mapIndex.clear();
		}
		mapIndex = new LinkedHashMap<String, Integer>();
		mapIndex.put("ALL", 1);
		for (int i = 0; i < poemdetailsList.size(); i++) {

			PoemsDetails poemDetails = poemdetailsList.get(i);
			String index = poemDetails.getHeading().substring(0, 1);

			if (mapIndex.get(index) == null)
				mapIndex.put(index, i);
		}
	}

	private void displayIndex() {
		LinearLayout indexLayout = (LinearLayout) findViewById(R.id.side_index);
		// Sorted by String order, so "ALL" lands among the letters by its own characters and not
		// in a fixed place.
		List<String> indexList = new ArrayList<String>(mapIndex.keySet());
		Collections.sort(indexList);
		for (String index : indexList) {
			TextView textView = (TextView) getLayoutInflater().inflate(
					R.layout.side_index_item, null);
			textView.setTypeface(faceGautami);
			textView.setText(index);
			// Every letter view shares this activity as its click handler, which is why onClick
			// can cast any clicked view to a TextView.
			textView.setOnClickListener(this);
			indexLayout.addView(textView);
		}
	}

	@Override
	public void onClick(View v) {
		TextView selectedIndex = (TextView) v;
		// The adapter's filter compares this text with each poem's code, ignoring case, and "ALL"
		// keeps every poem.
		dataAdapter.getFilter().filter(selectedIndex.getText().toString());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent poemPlayIntent = new Intent(Activity_ZipFilesDownload.this,
				Activity_PoemPlay.class);
		Bundle extras = new Bundle();
		// The serial number travels as a string extra named "position", not the list row index.
		extras.putString("position", String.valueOf(poemDetailsList
				.get(position).getSerialNo()));
		poemPlayIntent.putExtras(extras);
		startActivity(poemPlayIntent);
	}

	@Override
	public void processFinish(Boolean result) {
		// A false result leaves the list empty and shows nothing else.
		if (result) {
			getpoemDetails();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only once a list has been loaded, so returning from the play screen refreshes
		// the rows, but the side index is not rebuilt.
		if (poemDetailsList.size() != 0) {
			poemDetailsList.clear();
			poemDetailsList = poemDetailsManager.getPoemDetailsList();
			dataAdapter = new CustomAdapter(Activity_ZipFilesDownload.this,
					R.layout.row, poemDetailsList);
			poemHeading_LV.setAdapter(dataAdapter);

		}
	}
	
	@Override
    protected void onStart()
    {
        super.onStart();

    	// The analytics session opened here is closed in onStop, so the two calls pair up with the
    	// visible lifetime.
    	FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        
    
        FlurryAgent.onEndSession(this);

    }
}
