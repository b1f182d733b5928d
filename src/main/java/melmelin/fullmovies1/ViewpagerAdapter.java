/*
 * Supplies the home pager's pages. getItem maps position 0 to NewUploads, 1 to Popular and any
 * other position to Alphabetical. Titles and page count come from the constructor, and
 * getPageTitle indexes Titles up to count minus one, so the count must not exceed the array's
 * length.
 */
package melmelin.fullmovies1;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of MovieHomeFragment, in the order of its Titles: NewUploads, Popular and Alphabetical.
 */
public class ViewpagerAdapter extends FragmentPagerAdapter {

	CharSequence Titles[];
	int NumbOfTabs;

	public ViewpagerAdapter(FragmentManager fm, CharSequence mTitles[],
			int mNumbOfTabs) {
		super(fm);
		this.Titles = mTitles;
		this.NumbOfTabs = mNumbOfTabs;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return new NewUploads();
		} else if (position == 1) {
			return new Popular();
		}
		return new Alphabetical();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return Titles[position];
	}

	@Override
	public int getCount() {
		return NumbOfTabs;
	}
}
