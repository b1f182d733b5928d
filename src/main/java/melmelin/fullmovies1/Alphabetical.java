/*
 * Shows every movie from the server in a grid sorted by name. onCreateView inflates the layout and
 * starts a background task: onPreExecute shows a progress dialog, doInBackground downloads a JSON
 * array, turns each object into a string map of seven fields and sorts the list, and onPostExecute
 * binds the list to the grid through MovieAdapter. Tapping a cell opens Videodetail with that
 * row's video_id, published and video_name. The arraylist field is written on the background
 * thread and only read afterwards on the UI thread.
 */
package melmelin.fullmovies1;

import android.app.ProgressDialog;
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

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Alphabetical extends Fragment {

	/**
	 * Replaced by each task run; the adapter and the click handler both read this same list.
	 */
	ArrayList<HashMap<String, String>> arraylist;
	MovieAdapter adapter;
	/**
	 * Kept so onPostExecute, which runs after onCreateView has returned, can find the grid.
	 */
	View view;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.alphabetic_movies, container, false);

		// Each call of onCreateView starts a new download, so a recreated view fetches the list
		// again.
		new JsonParsingClass().execute();
		return view;

	}

	private class JsonParsingClass extends AsyncTask<Void, Void, Void> {
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Loading ...");
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Rows are added one by one, so a JSON object missing any of the seven keys makes
			// getString throw and ends parsing with the earlier rows kept.
			arraylist = new ArrayList<HashMap<String, String>>();
			try {

				HttpClient client = new DefaultHttpClient();
				HttpGet hget = new HttpGet("http://cinebox.example/movies/app/index.php?apiid=YOUR_API_ID&cmd=movies");
				HttpResponse hres = client.execute(hget);
				if (hres.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				}
				String jString = EntityUtils.toString(hres.getEntity());
				client.getConnectionManager().shutdown();
				JSONArray jarray = new JSONArray(jString);
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject jobj = jarray.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("image", jobj.getString("image"));
					map.put("ID", jobj.getString("ID"));
					map.put("video_id", jobj.getString("video_id"));
					map.put("video_name", jobj.getString("video_name"));
					map.put("duration", jobj.getString("duration"));
					map.put("viewcount", jobj.getString("viewcount"));
					map.put("published", jobj.getString("published"));
					arraylist.add(map);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The sort runs even after a failed fetch, on whatever rows were parsed.
			// Names are compared ignoring case, so "alpha" sorts before "Zed".
			Collections.sort(arraylist,
					new Comparator<HashMap<String, String>>() {
						public int compare(HashMap<String, String> lhs,
								HashMap<String, String> rhs) {
							// A stored row always has video_name, since getString would have
							// thrown before the row was added.
							return lhs.get("video_name").compareToIgnoreCase(
									rhs.get("video_name"));

						}
					});

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// A screen destroyed meanwhile (rotated or closed) has lost its dialog, and its next view
			// loads again.
			if (getActivity() == null) {
				return;
			}
			pDialog.dismiss();
			// Adapter positions match indices in the sorted arraylist, so the click handler below
			// can index the list directly.
			adapter = new MovieAdapter(getActivity(), arraylist);
			GridView alp = (GridView) view.findViewById(R.id.alphabetic_movie);
			alp.setAdapter(adapter);
			super.onPostExecute(aVoid);

			alp.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					HashMap<String, String> row = arraylist.get(position);
					Intent it = new Intent(getActivity(), Videodetail.class);
					// Only three of the seven fields are passed on.
					it.putExtra("video_id", row.get("video_id"));
					it.putExtra("published", row.get("published"));
					it.putExtra("video_name", row.get("video_name"));
					startActivity(it);

				}
			});
		}
	}
}
