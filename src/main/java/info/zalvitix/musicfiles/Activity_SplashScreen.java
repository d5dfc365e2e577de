/*
 * Shows the splash layout, then after a fixed delay opens the home screen and finishes itself, so
 * Back does not return to the splash.
 */
package info.zalvitix.musicfiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.flurry.android.FlurryAgent;

/**
 * Shows splash screen at the start of the app
 **/

public class Activity_SplashScreen extends Activity 
{
    /**
     * Delay in milliseconds before the home screen opens.
     */
    private static int SPLASH_SCREEN_TIME = 5000; // Splash screen timer set for 5 seconds
     
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
 
        new Handler().postDelayed(new Runnable() {
 
            @Override
            public void run() {
                // Start the home screen
                Intent iHomeScreen = new Intent(getApplicationContext(), Activity_Home.class);
                startActivity(iHomeScreen);
                // Finishing removes the splash from the back stack.
                finish();
            }
        }, SPLASH_SCREEN_TIME);
    }
    
    protected void onStart() {
    	 super.onStart();
    	 // Analytics session spans onStart to onStop.
    	 FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    	 }
    	 
    	 protected void onStop() {
    	 super.onStop();
    	 FlurryAgent.onEndSession(this);
    	 } 
}
