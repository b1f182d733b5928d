/*
 * setViewPager builds one equal-width TextView per adapter page, titled by getPageTitle, and a
 * click on it moves the pager to that page. A page-change listener and one direct call pass the
 * pager's current item to mark. mark selects that child, gives it the highlight colour, and greys
 * all the others.
 */
package melmelin.fullmovies1;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip with one tab per page title of the pager's adapter. Tapping a tab shows its page, and
 * the tab of the page shown is selected and coloured.
 */
public class SlidingTabLayout extends LinearLayout {

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(final ViewPager viewPager) {
		// Clears tabs from an earlier call, so the children stay one per page. mark depends on
		// this, since it matches child index to page position.
		removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 24, 0, 24);
			tab.setTextColor(0xFFFFFFFF);
			tab.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 splits the strip equally among the tabs.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				mark(position);
			}
		});
		// The listener only reports later page changes, so the starting page is marked here.
		mark(viewPager.getCurrentItem());
	}

	private void mark(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
			getChildAt(i).setBackgroundColor(i == position ? 0xFF1565C0 : 0xFF616161);
		}
	}
}
