/*
 * Grid adapter that shows each row's image and opens Videodetail when the image is tapped, reading
 * row fields through the key constants of SearchgridSasmple. It stores the list passed in rather
 * than a copy; getItem and getItemId return fixed values, so callers index data instead.
 */
package melmelin.fullmovies1;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class GrisViewAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Shared by every cell and overwritten on each getView and each click, so it only holds the
	 * last row touched.
	 */
	private HashMap<String, String> resultp = new HashMap<String, String>();
	private ImageView image_view;
	private ImageLoader imageLoader;

	public GrisViewAdapter(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		data = arraylist;
		imageLoader = new ImageLoader(this.context);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater
				.inflate(R.layout.searchimg_inf, parent, false);

		resultp = data.get(position);
		image_view = (ImageView) itemView.findViewById(R.id.imageView1);
		imageLoader.DisplayImage(resultp.get(SearchgridSasmple.IMAGE),
				image_view);

		image_view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Looked up again from the captured position because resultp may hold another
				// cell's row by the time of the tap.
				resultp = data.get(position);
				Intent it = new Intent(context, Videodetail.class);

				it.putExtra("video_id",
						resultp.get(SearchgridSasmple.VIDEO_ID));
				it.putExtra("published",
						resultp.get(SearchgridSasmple.PUBLISHED));
				it.putExtra("video_name",
						resultp.get(SearchgridSasmple.VIDEO_NAME));

				context.startActivity(it);
			}
		});
		return itemView;
	}
}
