/*
 * Fills the Popular tab's grid. onCreateView inflates the layout and starts a JsonParsingClass
 * task, whose background step fetches the rows through loadMovies and sorts them by view count,
 * highest first. Its onPostExecute then binds the list to a MovieAdapter on the GridView. A tapped
 * cell opens Videodetail with that row's id, date and name. loadMovies is static and needs no
 * fragment, so the search screen reuses it.
 */
package melmelin.fullmovies1;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tab that lists the movies most viewed first.
 */
public class Popular extends Fragment {

	/**
	 * Keys copied from each JSON object into a row map. Each must be present, because getString
	 * throws on a missing key.
	 */
	static final String[] KEYS = { "image", "ID", "video_id", "video_name",
			"duration", "viewcount", "published" };

	/**
	 * Both fields are shared with the task. view is set in onCreateView before the task starts.
	 * arraylist is written on the background thread and read on the UI thread only after
	 * doInBackground has returned.
	 */
	View view;
	ArrayList<HashMap<String, String>> arraylist;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.movies_view, container, false);

		// Started after inflating, so onPostExecute can look up the grid inside view.
		new JsonParsingClass().execute();
		return view;
	}

	/**
	 * Downloads the movies list. An answer that is not a JSON array, or a row that lacks a key,
	 * ends the parse and keeps the rows added so far.
	 */
	static ArrayList<HashMap<String, String>> loadMovies() {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try {
			DefaultHttpClient client = new DefaultHttpClient();
			// The whole body is read into one string and parsed as a single array. Any other body,
			// such as the plain text "unknown command", throws here, and the list is returned
			// empty.
			JSONArray jarray = new JSONArray(EntityUtils.toString(client
					.execute(new HttpGet("http://cinebox.example/movies/app/index.php?apiid=YOUR_API_ID&cmd=movies"))
					.getEntity()));
			client.getConnectionManager().shutdown();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobj = jarray.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				for (String key : KEYS) {
					// A row lacking a key throws out of both loops, so that row and every later
					// one are lost. For example, Zed, beta, gamma (no viewcount), alpha gives
					// [Zed, beta].
					map.put(key, jobj.getString(key));
				}
				list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	private class JsonParsingClass extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			arraylist = loadMovies();
			// viewcount is compared as a number, so "10" comes before "9".
			Collections.sort(arraylist,
					new Comparator<HashMap<String, String>>() {
						public int compare(HashMap<String, String> lhs,
								HashMap<String, String> rhs) {
							// rhs is passed first, so larger counts sort earlier. For example, 9,
							// 10 and 2 become 10, 9, 2.
							return Long.compare(Long.parseLong(rhs.get("viewcount")),
									Long.parseLong(lhs.get("viewcount")));
						}
					});
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			GridView gv = (GridView) view.findViewById(R.id.moview_view);
			gv.setAdapter(new MovieAdapter(getActivity(), arraylist));
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The grid position indexes arraylist directly, which holds because the
					// adapter was built from this same sorted list.
					HashMap<String, String> row = arraylist.get(position);
					Intent it = new Intent(getActivity(), Videodetail.class);
					it.putExtra("video_id", row.get("video_id"));
					it.putExtra("published", row.get("published"));
					it.putExtra("video_name", row.get("video_name"));
					startActivity(it);
				}
			});
		}
	}
}
