/*
 * Checks the search screen end to end. With three served rows, "ZE" keeps Zed and Alpha zero while
 * ignoring case. Clicking the second cell's image opens Videodetail with Alpha zero's extras,
 * which belong to row 3.
 */
package melmelin.fullmovies1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import moviesapi.MovieServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Test
	public void searchKeepsMoviesWhoseNameHoldsTheTextAndOpensDetail() throws Exception {
		MovieServer.serve(HomeTest.movies("Zed", "10", "beta", "9", "Alpha zero", "2"));
		SearchgridSasmple activity = Robolectric.setupActivity(SearchgridSasmple.class);
		((EditText) activity.findViewById(R.id.search_text)).setText("ZE");
		activity.findViewById(R.id.search_button).performClick();
		GridView grid = activity.findViewById(R.id.search_grid);
		HomeTest.waitFor(() -> grid.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());
		// Matches keep server order, so cell 1 is Alpha zero. The test waits for its image to load
		// before clicking.
		ImageView image = grid.getAdapter().getView(1, null, grid).findViewById(R.id.imageView1);
		HomeTest.waitFor(() -> image.getDrawable() != null);
		image.performClick();
		HomeTest.assertOpens(shadowOf(activity).getNextStartedActivity(), "Alpha zero", 3);
	}
}
