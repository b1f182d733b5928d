/*
 * Shows the movie list in a grid in the order the server returns it. onCreateView starts a
 * background task: onPreExecute shows a progress dialog, doInBackground downloads a JSON array and
 * maps each object to seven string fields, and onPostExecute binds the list through MovieAdapter
 * and opens Videodetail on a tap. The rows are not reordered, so grid positions equal array
 * indices.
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
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewUploads extends Fragment {
	View view;
	GridView gv;
	/**
	 * Filled on the background thread, then read on the UI thread by the adapter and the click
	 * handler.
	 */
	ArrayList<HashMap<String, String>> arraylist;
	MovieAdapter mMovieAdapter;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.movies_view, container, false);
	
		// A new download starts whenever the view is created.
		new JsonParsingClass().execute();
		return view;
	}

	private class JsonParsingClass extends AsyncTask<Void, Void, Void> {
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Loading...");
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// A failed request or parse leaves this empty or holding the rows read before the
			// error, and the grid shows just those.
			arraylist = new ArrayList<HashMap<String, String>>();
			try {

				HttpClient client = new DefaultHttpClient();
				HttpGet hGet = new HttpGet("http://cinebox.example/movies/app/index.php?apiid=YOUR_API_ID&cmd=movies");
				HttpResponse hRes = client.execute(hGet);
				if (hRes.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				}
				String jString = EntityUtils.toString(hRes.getEntity());
				// The body is read into a string before the connection manager is shut down.
				client.getConnectionManager().shutdown();
				JSONArray jArray = new JSONArray(jString);
				for (int i = 0; i < jArray.length(); i++) {

					HashMap<String, String> map = new HashMap<String, String>();

					JSONObject jobj = jArray.getJSONObject(i);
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

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// Runs on the UI thread after doInBackground, so touching views here is allowed. A screen
			// destroyed meanwhile (rotated or closed) has lost its dialog, and its next view loads again.
			if (getActivity() == null) {
				return;
			}
			pDialog.dismiss();

			mMovieAdapter = new MovieAdapter(getActivity(), arraylist);
			gv = (GridView) view.findViewById(R.id.moview_view);
			// Positions in the grid are indices into arraylist, since the adapter shows it
			// unchanged.
			gv.setAdapter(mMovieAdapter);
			super.onPostExecute(aVoid);
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Only video_id, published and video_name of the row go to Videodetail.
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
