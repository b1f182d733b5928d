/*
 * Builds the home screen: a three-page ViewPager with its tab strip, plus a banner ad loaded when
 * the view is created.
 */
package melmelin.fullmovies1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MovieHomeFragment extends Fragment {

	
	ViewpagerAdapter adapter;
	ViewPager viewPager;
	CharSequence Titles[] = { "New Uploads", "Popular", "Alphabetic" };
	/**
	 * Passed to the adapter alongside Titles and equal to its length.
	 */
	int Numberoftabs = 3;
	SlidingTabLayout slidingTabLayout;
	View view;
	PagerSlidingTabStrip pagerSlidingTabStrip;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.activity_main, container, false);
		

		// The child fragment manager ties the pages to this fragment rather than to the activity.
		adapter = new ViewpagerAdapter(getChildFragmentManager(), Titles,
				Numberoftabs);

		// Assigning ViewPager View and setting the adapter
		viewPager = (ViewPager) view.findViewById(R.id.pagerview);
		viewPager.setAdapter(adapter);
		// Index 1 opens on the Popular page, the second entry in Titles.
		viewPager.setCurrentItem(1);
		
		
		
		
		// Assiging the Sliding Tab Layout View
		slidingTabLayout = (SlidingTabLayout) view
				.findViewById(R.id.sliding_tabs);
		slidingTabLayout.setViewPager(viewPager);
		// The banner is requested again each time the view is created.
		AdView mAdview = (AdView) view.findViewById(R.id.adviews);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("C76382ED8D126D8061B799D4083DAE0D").build();
		mAdview.loadAd(adRequest);

		return view;

	}

	
	}
