/*
 * Builds Videodetail with an Intent carrying the three extras the grids send. It checks that the
 * name and date views show them, that JavaScript is enabled, and that the WebView's last loaded
 * URL is the YouTube embed path with the id appended.
 */
package melmelin.fullmovies1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideodetailTest {

	@Test
	public void showsNameAndDateAndLoadsTheEmbeddedVideo() {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), Videodetail.class)
				.putExtra("video_id", "v7").putExtra("published", "2024-01-07").putExtra("video_name", "Zed");
		// setup drives the activity through create, start and resume, so onCreate has filled the
		// views before the assertions.
		Videodetail activity = Robolectric.buildActivity(Videodetail.class, it).setup().get();
		assertEquals("Zed", ((TextView) activity.findViewById(R.id.detail_name)).getText().toString());
		assertEquals("2024-01-07", ((TextView) activity.findViewById(R.id.detail_published)).getText().toString());
		WebView video = activity.findViewById(R.id.detail_video);
		assertTrue(video.getSettings().getJavaScriptEnabled());
		// The shadow records the URL passed to loadUrl without fetching the page.
		assertEquals("https://www.youtube.com/embed/v7", shadowOf(video).getLastLoadedUrl());
	}
}
