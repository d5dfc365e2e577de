/*
 * Resolves the launcher activity by querying the package manager for MAIN/LAUNCHER in this package
 * and builds it. It then advances the looper and follows the intent that activity starts. Each
 * screen is rendered through save. NATIVE graphics mode is what makes the draw produce real pixels
 * in the PNGs.
 */
package info.zalvitix.musicfiles;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on Robolectric, the device's stand-in: the manifest's launcher activity, then,
 * after the splash's 5 s, the screen that it opens. Prints the home screen's books and saves a PNG
 * of each screen under target/. Run by the README's start command, not by its test command.
 **/

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0).activityInfo;
		Activity splash = Robolectric.buildActivity(
				Class.forName(launcher.name).asSubclass(Activity.class), launch).setup().get();
		save(splash, "splash");

		// Advances the main looper past the splash's delay, so its start of the next activity
		// runs.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The next screen is built from the intent's class name, so whichever activity the splash
		// starts is the one shown.
		Activity home = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		System.out.println(home.getClass().getSimpleName() + " shows " + grid.getCount() + " books:");
		for (int i = 0; i < grid.getCount(); i++) {
			// getView with no recycled view yields every title, including cells that are not laid
			// out on screen.
			View book = grid.getAdapter().getView(i, null, grid);
			System.out.println("  " + ((TextView) book.findViewById(R.id.title_tv)).getText());
		}
		save(home, "home");
	}

	private static void save(Activity activity, String name) throws Exception {
		View screen = activity.getWindow().getDecorView();
		// Measures and lays out the window's root view at exactly 480×800 before drawing, since a
		// view that was never laid out has no size to draw.
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target folder must already exist, or FileOutputStream throws FileNotFoundException.
		FileOutputStream out = new FileOutputStream("target/" + name + ".png");
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved target/" + name + ".png");
	}
}
