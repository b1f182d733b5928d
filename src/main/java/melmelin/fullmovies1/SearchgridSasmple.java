/*
 * Runs a search on each Search button press. The press reads and lowercases the text field, then
 * starts a SearchTask. On a background thread, the task downloads the full list through
 * Popular.loadMovies and keeps the rows whose lowercased video_name contains that text. It then
 * binds the matches to the search grid with a GrisViewAdapter. Every press downloads the list
 * again.
 */
package melmelin.fullmovies1;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Search screen: the Search button shows the movies whose name contains the typed text, ignoring
 * case. An empty field matches every movie.
 */
public class SearchgridSasmple extends Activity {

	public static final String IMAGE = "image";
	public static final String VIDEO_ID = "video_id";
	public static final String PUBLISHED = "published";
	public static final String VIDEO_NAME = "video_name";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_grid);
		findViewById(R.id.search_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Both sides are lowercased, so "ZE" matches "Zed" and "Alpha zero".
						String text = ((EditText) findViewById(R.id.search_text))
								.getText().toString().toLowerCase();
						new SearchTask().execute(text);
					}
				});
	}

	private class SearchTask extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... text) {
			ArrayList<HashMap<String, String>> found = new ArrayList<HashMap<String, String>>();
			for (HashMap<String, String> row : Popular.loadMovies()) {
				// Empty text is contained in every name, so every row is kept. A failed download
				// yields an empty list and an empty grid.
				if (row.get(VIDEO_NAME).toLowerCase().contains(text[0])) {
					found.add(row);
				}
			}
			return found;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> found) {
			((GridView) findViewById(R.id.search_grid)).setAdapter(
					new GrisViewAdapter(SearchgridSasmple.this, found));
		}
	}
}
