/*
 * Shows the poems of the current home tab as pages in a ViewPager and plays the mp3 whose file
 * name matches the shown poem's audio tag. In onCreate, setUI builds the views, the player and the
 * manager; getBundleData loads the poem list and audio list from that manager and finds the
 * starting page; setUIListener then wires listeners onto the already created player and views. The
 * page listener, the completion callback and the play button all look up audio the same way: they
 * compare the poem's audio tag with each entry's "songTitle". A Handler reposts mUpdateTimeTask
 * every 100 ms to move the seek bar and time text, and a phone listener pauses playback while a
 * call rings.
 */
package info.zalvitix.musicfiles;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import info.selmera.musicfiles.controller.PoemDetailsManager;
import info.selmera.musicfiles.controller.PoemsDetails;
import info.zalvitix.musicfiles.adapter.ViewPagesAdapter;
import info.zalvitix.musicfiles.util.Utilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows Poem details with play options
 * 
 *@see ViewPagesAdapter : handling views using ViewPager
 *@see PoemDetailsManager : getting Poem details and Audio List
 *@see PoemsDetails : storing Poem details into arraylist
 **/

public class Activity_PoemPlay extends Activity implements
		SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener, View.OnClickListener {
	private TextView artist_TV, title_TV, time_TV, poemType_TV;
	private ImageView play_IV, facebook_IV;
	private MediaPlayer mp;
	private SeekBar songProgressBar_SB;
	private Utilities utils;
	private Handler mHandler = new Handler();
	ArrayList<PoemsDetails> poemsDetails = new ArrayList<PoemsDetails>();
	ArrayList<PoemsDetails> poemsDetailsOriginalList = new ArrayList<PoemsDetails>();
	ArrayList<HashMap<String, String>> poemsAudioList = new ArrayList<HashMap<String, String>>();
	PoemDetailsManager poemDetailsManager;
	private Typeface faceGautami;
	private ViewPager viewPager;
	/**
	 * Static, so the value outlives the activity; getBundleData only overwrites it when a serial
	 * number matches, otherwise the previous page index is reused.
	 */
	private static int position;
	private ViewPagesAdapter viewPagesAdapter;
	private PhoneStateListener phoneStateListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playpoem);
		setUI();
		getBundleData();
		// Must follow setUI, because it registers listeners on the player and views that setUI
		// creates.
		setUIListener();

		viewPagesAdapter = new ViewPagesAdapter(Activity_PoemPlay.this,
				poemsDetails);
		viewPager.setAdapter(viewPagesAdapter);
		viewPager.setCurrentItem(position);
		// The page listener is only attached below, so selecting the starting page does not fire
		// it; displayData starts that page's audio here instead.
		displayData();
		Log.d("Position Value from onCreate", "" + position);

		/**
		 * Plays the audio of the selected poem page, or stops playback if it has none
		 */
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int page) {
				position = page;
				artist_TV.setText(Activity_Home.gridPositionName);
				title_TV.setText(poemsDetailsOriginalList.get(page).getHeading());
				poemType_TV.setText(poemsDetailsOriginalList.get(page).getPoemType());
				// If the tag is set but no file title matches, nothing is changed and any audio
				// already playing continues.
				if (poemsDetails.get(position).getAudioTag() != null
						&& poemsDetails.get(position).getAudioTag().length() > 0) {
					for (int i = 0; i < poemsAudioList.size(); i++) {
						if (poemsDetails.get(position).getAudioTag()
								.equals(poemsAudioList.get(i).get("songTitle"))) {
							playSong(i);
							return;
						}
					}
				} else {
					// Only a playing player is reset; a paused one keeps its position and the icon
					// it had.
					if (mp != null) {
						if (mp.isPlaying()) {
							songProgressBar_SB.setProgress(0);
							songProgressBar_SB.setMax(100);
							time_TV.setText("0:00");
							play_IV.setImageResource(R.drawable.play);
							mHandler.removeCallbacks(mUpdateTimeTask);
							mp.stop();
						}
					}
				}
			}
			public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {
			}
			public void onPageScrollStateChanged(int state) {

			}
		});

		/**
		 * Pauses Poem audio when the phone rings.
		 */

		phoneStateListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				// Only ringing is handled; nothing resumes after the call, and the icon shows play
				// so the user resumes with the button.
				if (state == TelephonyManager.CALL_STATE_RINGING) {
					if (mp != null) {
						play_IV.setImageResource(R.drawable.play);
						if (mp.isPlaying()) {
							mp.pause();
						}
					}
				}
				super.onCallStateChanged(state, incomingNumber);
			}
		};
		TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (mgr != null) {
			// Paired with the LISTEN_NONE call in onDestroy.
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	/**
	 * Displays the details of the current poem and plays its audio.
	 */

	private void displayData() {
		artist_TV.setText(Activity_Home.gridPositionName);
		title_TV.setText(poemsDetailsOriginalList.get(position).getHeading());
		// Unlike onPageSelected, an empty tag passes this check, then matches no title and changes
		// nothing.
		if (poemsDetails.get(position).getAudioTag() != null) {
			for (int i = 0; i < poemsAudioList.size(); i++) {
				if (poemsDetails.get(position).getAudioTag()
						.equals(poemsAudioList.get(i).get("songTitle"))) {
					playSong(i);
					break;
				}
			}
		} else {
			if (mp != null) {
				if (mp.isPlaying()) {
					songProgressBar_SB.setProgress(0);
					songProgressBar_SB.setMax(100);
					time_TV.setText("0:00");
					play_IV.setImageResource(R.drawable.play);
					mHandler.removeCallbacks(mUpdateTimeTask);
					mp.stop();
				}
			}
		}
		poemType_TV.setText(poemsDetailsOriginalList.get(position).getPoemType());
	}

	/** Function to play a song */
	public void playSong(int songIndex) {
		try {
			// reset returns the player to its idle state, which setDataSource requires when the
			// player was already used.
			mp.reset();
			mp.setDataSource(poemsAudioList.get(songIndex).get("songPath"));
			// Synchronous prepare, so the file is loaded on the UI thread before start.
			mp.prepare();
			mp.start();
			play_IV.setImageResource(R.drawable.pause);
			songProgressBar_SB.setProgress(0);
			songProgressBar_SB.setMax(100);
			// Updating progress bar
			updateProgressBar();
		} catch (IllegalArgumentException e) {
			// Failures are only logged; the icon and bar keep their previous state.
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void setUIListener() {
		songProgressBar_SB.setOnSeekBarChangeListener(this);
		mp.setOnCompletionListener(this);
		play_IV.setOnClickListener(this);
	}

	private void setUI() {
		// Created first because getBundleData reads both lists through it.
		poemDetailsManager = new PoemDetailsManager(this);
		// Load the font used in the app
		faceGautami = Typeface.createFromAsset(getAssets(), "gautami.ttf");
		// Initializing Views
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		artist_TV = (TextView) findViewById(R.id.artist_tv);
		title_TV = (TextView) findViewById(R.id.title_tv);
		// The activity's only player; onDestroy releases it and sets the field to null.
		mp = new MediaPlayer();
		utils = new Utilities();
		play_IV = (ImageView) findViewById(R.id.iv_play1);
		songProgressBar_SB = (SeekBar) findViewById(R.id.songProgressBar);
		time_TV = (TextView) findViewById(R.id.chronometre);
		poemType_TV = (TextView) findViewById(R.id.poemType_tv);
		facebook_IV = (ImageView) findViewById(R.id.facebook_iv);
		// Apply the font used in the app to the corresponding TextView
		artist_TV.setTypeface(faceGautami);
		title_TV.setTypeface(faceGautami);
		poemType_TV.setTypeface(faceGautami);
	}

	/** Retrieving position, song audio file name, text details. */

	private void getBundleData() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// The extra holds a poem serial number as text, not a list index.
			String serialNo = b.getString("position");
			Log.d("Poem Details Size", String.valueOf(poemsDetails.size()));
			poemsDetails = poemDetailsManager.getPoemDetailsList();
			poemsAudioList = poemDetailsManager.getPoemAudioList();
			// Both fields now refer to the same list object.
			poemsDetailsOriginalList = poemsDetails;
			Log.d("After Poem Details Size",String.valueOf(poemsDetails.size()));
			for (int i = 0; i < poemsDetails.size(); i++) {
				// Example: extra "3" and rows with serial numbers 1, 2, 3 give position 2.
				if (poemsDetails.get(i).getSerialNo() == Integer.parseInt(serialNo)) {
					position = i;
					break;
				}
			}
		}
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {

	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops the timer task so it does not move the thumb while the user drags it.
		mHandler.removeCallbacks(mUpdateTimeTask);

	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		mHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = mp.getDuration();
		// Combines the bar value, whose maximum is 100, with the track length to get the position
		// handed to seekTo.
		int currentPosition = utils.progressToTimer(seekBar.getProgress(),
				totalDuration);

		mp.seekTo(currentPosition);

		// Restarts the updates that onStartTrackingTouch stopped.
		updateProgressBar();

	}

	/**
	 * Update time and progress bar of current playing Poem.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			try {
				long totalDuration = mp.getDuration();
				long currentDuration = mp.getCurrentPosition();
				time_TV.setText(utils.milliSecondsToTimer(currentDuration));
				int progress = utils.getProgressPercentage(
						currentDuration, totalDuration);
				songProgressBar_SB.setProgress(progress);
				// The task reposts itself until removeCallbacks is called; if a call above throws,
				// this line is skipped and the updates end.
				mHandler.postDelayed(this, 100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public void updateProgressBar() {
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	/**
	 * Play next song automatically when current song is finished
	 */
	public void onCompletion(MediaPlayer player) {
		// Moves the pager to the next poem; onPageSelected plays that poem's own audio, or stops
		// when it has none.
		if (position < (poemsDetails.size() - 1)) {
			// next poem
			position = position + 1;
			// Changing the page fires onPageSelected, which plays or stops that poem's audio.
			viewPager.setCurrentItem(position);
		} else {
			// wrap around to the first poem; a pager of one poem doesn't move, so play it here
			position = 0;
			// Example: with one poem, position and the current item are both 0, so
			// setCurrentItem(0) selects no new page and displayData replays it.
			if (viewPager.getCurrentItem() == position) {
				displayData();
			}
			viewPager.setCurrentItem(position);
		}
	}

	/**
	 * Play/Pause audio player
	 */
	public void onClick(View v) {
		if (v == play_IV) {
			if (mp.isPlaying()) {
				if (mp != null) {
					mp.pause();
					play_IV.setImageResource(R.drawable.play);
				}
			} else {
				if (mp != null) {
					
					// start resumes paused audio from where it stopped, but only when the current
					// poem's tag matches a file.
					if(poemsDetails.get(position).getAudioTag()!=null)
					{
						for (int i = 0; i < poemsAudioList.size(); i++) {
							if (poemsDetails.get(position).getAudioTag()
									.equals(poemsAudioList.get(i).get("songTitle"))) {
								mp.start();
								play_IV.setImageResource(R.drawable.pause);
								break;
							}
						}
					}
				
				
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// After release the field is set to null, so the later null checks skip the player.
		if (mp != null) {
			if (mp.isPlaying()) {
				mHandler.removeCallbacks(mUpdateTimeTask);
				mp.stop();
			}
			mp.release();
			Log.d("onDestroy", "i m calling onDestroy");
			mp = null;
		}
		TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (mgr != null) {
			// Unregisters the call listener so it no longer reaches this finished activity.
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
	}

	protected void onStart() {
		super.onStart();
		// Analytics session begins here and ends in onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
