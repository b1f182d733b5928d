/*
 * Reuses HomeTest.start, which waits for the three grids to load. It prints each tab title,
 * marking the pager's current page, and then each tab's movie names. It idles the main looper for
 * 40 rounds of 50 ms, about two seconds of looper time, so images can arrive and layout settles.
 * It then draws the decor view into a window-sized ARGB_8888 bitmap and writes it as a PNG.
 */
package melmelin.fullmovies1;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: serves stubs/movies.json, launches MainActivity, prints what the home screen
 * shows and saves a screenshot as target/screenshot.png. Run with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void run() throws Exception {
		// The stub file is read as UTF-8 and served unchanged. A missing file throws and fails the
		// run.
		MainActivity activity = HomeTest.start(new String(Files.readAllBytes(Paths.get("stubs/movies.json")),
				StandardCharsets.UTF_8));
		ViewGroup tabs = activity.findViewById(R.id.sliding_tabs);
		int shown = ((ViewPager) activity.findViewById(R.id.pagerview)).getCurrentItem();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			System.out.println("Tab: " + ((TextView) tabs.getChildAt(i)).getText() + (i == shown ? "  (shown)" : ""));
		}
		for (Class<?> tab : Arrays.asList(NewUploads.class, Popular.class, Alphabetical.class)) {
			System.out.println(tab.getSimpleName() + ": " + HomeTest.names(HomeTest.grid(activity, tab)));
		}
		View window = activity.getWindow().getDecorView();
		// The bitmap is sized before the idling loop, from the window's dimensions at that moment.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		window.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
	}
}
