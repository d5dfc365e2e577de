/*
 * Builds the home grid from a string array of book names, paired by index with twelve cover
 * drawables. A tap stores the book's number and name in static fields, then starts
 * Activity_ZipFilesDownload. Those statics are the only hand-off to the later screens, so they are
 * set before the start call. onStart and onStop open and close an analytics session around the
 * visible period.
 */
package info.zalvitix.musicfiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the books in a grid and opens the chosen one
 **/

public class Activity_Home extends Activity implements
		AdapterView.OnItemClickListener {
	/**
	 * The chosen book, 1-based (book N is N), and its name. Read by the other screens.
	 */
	public static int gridPositionNumber;
	public static String gridPositionName;
	private GridView grid_GV;
	private String[] gridviewPositionNames;
	/**
	 * Paired by index with gridviewPositionNames; a names array longer than twelve makes the loop
	 * in onCreate throw ArrayIndexOutOfBoundsException.
	 */
	private int[] bookImages = { R.drawable.ic_book01, R.drawable.ic_book02,
			R.drawable.ic_book03, R.drawable.ic_book04, R.drawable.ic_book05,
			R.drawable.ic_book06, R.drawable.ic_book07, R.drawable.ic_book08,
			R.drawable.ic_book09, R.drawable.ic_book10, R.drawable.ic_book11,
			R.drawable.ic_book12 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		gridviewPositionNames = getResources().getStringArray(
				R.array.gridviewPositionNames);
		ArrayList<HashMap<String, Object>> books = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < gridviewPositionNames.length; i++) {
			HashMap<String, Object> book = new HashMap<String, Object>();
			book.put("picture", bookImages[i]);
			book.put("name", gridviewPositionNames[i]);
			books.add(book);
		}
		grid_GV = (GridView) findViewById(R.id.gridview);
		// The keys "picture" and "name" fill R.id.picture and R.id.title_tv in each row, matched
		// by their order in the two arrays.
		grid_GV.setAdapter(new SimpleAdapter(this, books,
				R.layout.gridview_itemrow, new String[] { "picture", "name" },
				new int[] { R.id.picture, R.id.title_tv }));
		grid_GV.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Grid positions start at 0, so tapping the third cell (position 2) records book 3.
		gridPositionNumber = position + 1;
		gridPositionName = gridviewPositionNames[position];
		startActivity(new Intent(Activity_Home.this,
				Activity_ZipFilesDownload.class));
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
