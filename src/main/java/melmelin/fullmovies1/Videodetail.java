/*
 * Reads video_name, published and video_id from the starting Intent, as put there by the grid
 * click handlers. It shows the first two as text and loads the YouTube embed page for the id in a
 * WebView with JavaScript enabled.
 */
package melmelin.fullmovies1;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Detail screen: the movie's name and published date, and its YouTube video in a WebView.
 */
public class Videodetail extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_detail);
		((TextView) findViewById(R.id.detail_name)).setText(getIntent()
				.getStringExtra("video_name"));
		((TextView) findViewById(R.id.detail_published)).setText(getIntent()
				.getStringExtra("published"));
		WebView video = (WebView) findViewById(R.id.detail_video);
		video.getSettings().setJavaScriptEnabled(true);
		// A missing video_id extra makes the URL end in "null".
		video.loadUrl("https://www.youtube.com/embed/"
				+ getIntent().getStringExtra("video_id"));
	}
}
