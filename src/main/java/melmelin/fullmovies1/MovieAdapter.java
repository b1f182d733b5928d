/*
 * Grid adapter that shows one movie image per row, passing the row's image URL to ImageLoader for
 * each cell. It keeps a reference to the caller's list, so getCount follows that list.
 */
package melmelin.fullmovies1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieAdapter extends BaseAdapter {

	Context context;
	ArrayList<HashMap<String, String>> arrayList;
	ImageLoader imageloader;
	public MovieAdapter(Context context, ArrayList<HashMap<String, String>> arrayList)
	{
		this.context=context;
		this.arrayList=arrayList;
		imageloader=new ImageLoader(context);
		
		
	}

	public int getCount() {
		return arrayList.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * convertView is ignored, so every call inflates a new cell and starts a new image load.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		
		LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		v=inflater.inflate(R.layout.movie_mage_view, parent,false);
		ImageView imv=(ImageView)v.findViewById(R.id.movimg);
		HashMap<String, String> mp=arrayList.get(position);
		
		imageloader.DisplayImage(mp.get("image"), imv);
		
		
		return v;
	}

}
