/*
 * Drives MainActivity under Robolectric against MovieServer. start serves a JSON answer, launches
 * the activity and waits until all three tab grids have adapters; grid, names and tap then read
 * and click a tab's grid. The tests cover the tab strip and its marking, the order in each tab,
 * empty and partial parses, item clicks opening Videodetail with the row's extras, the action bar
 * buttons and the share chooser. Loads run on real background threads, so waitFor pumps the main
 * looper until a condition holds.
 */
package melmelin.fullmovies1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import moviesapi.MovieServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** A movies answer with one row per name and view count, the Nth row with ID, video_id and date N. */
	static String movies(String... namesAndViews) {
		StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < namesAndViews.length; i += 2) {
			int n = i / 2 + 1;
			json.append(i == 0 ? "" : ",").append(String.format("{\"image\":\"http://cinebox.example/images/%d.png\","
					+ "\"ID\":\"%d\",\"video_id\":\"v%d\",\"video_name\":\"%s\",\"duration\":\"1:30:00\","
					+ "\"viewcount\":\"%s\",\"published\":\"2024-01-0%d\"}", n, n, n, namesAndViews[i], namesAndViews[i + 1], n));
		}
		return json.append("]").toString();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times, 10 ms apart. Each turn idles the main looper so posted
		// onPostExecute results run. The final assertTrue fails the test if the condition never
		// held.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Expects an Intent for Videodetail whose extras match the Nth row built by movies.
	 */
	static void assertOpens(Intent it, String name, int n) {
		assertEquals(Videodetail.class.getName(), it.getComponent().getClassName());
		assertEquals(Arrays.asList("v" + n, "2024-01-0" + n, name), Arrays.asList(it.getStringExtra("video_id"),
				it.getStringExtra("published"), it.getStringExtra("video_name")));
	}

	static MainActivity start(String answer) throws Exception {
		MovieServer.serve(answer);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Each tab fragment starts its own download, so all three grids are waited on.
		for (Class<?> tab : Arrays.asList(NewUploads.class, Popular.class, Alphabetical.class)) {
			waitFor(() -> grid(activity, tab).getAdapter() != null);
		}
		return activity;
	}

	static GridView grid(MainActivity activity, Class<?> tab) {
		// The tab fragments are children of the fragment in mainframelayout. Alphabetical's grid
		// has a different id from the other two.
		Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.mainframelayout);
		for (Fragment f : home.getChildFragmentManager().getFragments()) {
			if (tab.isInstance(f)) {
				return f.getView().findViewById(f instanceof Alphabetical ? R.id.alphabetic_movie : R.id.moview_view);
			}
		}
		throw new AssertionError(tab + " is not in the pager");
	}

	static List<String> names(GridView grid) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Reads the adapter's list field directly, so the names come out in the order bound to
			// the grid.
			names.add(((MovieAdapter) grid.getAdapter()).arrayList.get(i).get("video_name"));
		}
		return names;
	}

	static Intent tap(MainActivity activity, GridView grid, int position) {
		// performItemClick with a null view fires the grid's item listener for that position. The
		// Intent it starts is then taken from the activity's shadow.
		grid.performItemClick(null, position, 0);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startShowsTabsOnPopularWithActionBarButtonsAndAd() throws Exception {
		MainActivity activity = start(movies("beta", "9"));
		ViewGroup tabs = activity.findViewById(R.id.sliding_tabs);
		assertEquals(3, tabs.getChildCount());
		assertEquals("New Uploads Popular Alphabetic", ((TextView) tabs.getChildAt(0)).getText() + " "
				+ ((TextView) tabs.getChildAt(1)).getText() + " " + ((TextView) tabs.getChildAt(2)).getText());
		// Page 1, Popular, is current at start, and mark has selected its tab.
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pagerview)).getCurrentItem());
		assertTrue(tabs.getChildAt(1).isSelected());
		assertTrue(((AdView) activity.findViewById(R.id.adviews)).request.testDevices
				.contains("C792FD134AD54B28D511BA5DA4535A38"));
		View bar = activity.getActionBar().getCustomView();
		assertTrue(bar.findViewById(R.id.shareicon_image).isShown());
		// The menu icon opens the search screen.
		bar.findViewById(R.id.menuicon_lauout).performClick();
		assertEquals(SearchgridSasmple.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tappingATabShowsItAndMovesTheMark() throws Exception {
		MainActivity activity = start(movies("beta", "9"));
		ViewGroup tabs = activity.findViewById(R.id.sliding_tabs);
		tabs.getChildAt(2).performClick();
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.pagerview)).getCurrentItem());
		assertTrue(tabs.getChildAt(2).isSelected());
		assertFalse(tabs.getChildAt(1).isSelected());
	}

	@Test
	public void newUploadsShowsServerOrderWithImagesAndOpensDetail() throws Exception {
		MainActivity activity = start(movies("beta", "9", "Zed", "10", "alpha", "2"));
		GridView grid = grid(activity, NewUploads.class);
		assertEquals(Arrays.asList("beta", "Zed", "alpha"), names(grid));
		// getView starts the cell's image download from the served /images path, so the test waits
		// until a drawable is set.
		ImageView cell = (ImageView) grid.getAdapter().getView(0, null, grid);
		waitFor(() -> cell.getDrawable() != null);
		// Position 1 is Zed, the second row, so its extras carry N = 2.
		assertOpens(tap(activity, grid, 1), "Zed", 2);
	}

	@Test
	public void answerThatIsNotAJsonArrayLeavesTheGridsEmpty() throws Exception {
		// A body that is not a JSON array makes every loader's parse throw, leaving all three
		// grids empty.
		MainActivity activity = start("unknown command");
		for (Class<?> tab : Arrays.asList(NewUploads.class, Popular.class, Alphabetical.class)) {
			assertEquals(0, grid(activity, tab).getAdapter().getCount());
		}
	}

	@Test
	public void loadsThatEndAfterTheScreenIsGoneAreDroppedAndTheNextScreenLoadsAgain() throws Exception {
		List<Runnable> loads = new ArrayList<Runnable>();
		// Every AsyncTask is queued instead of run, so none can finish while the first screen is
		// alive.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		MovieServer.serve(movies("beta", "9"));
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		// As the system does when it destroys a screen, the loading dialogs it left open are removed.
		WindowManagerGlobal.getInstance().closeAll(null, null, null);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The size is reread each turn, so tasks queued while running these are run as well.
		for (int i = 0; i < loads.size(); i++) {
			loads.get(i).run();
		}
		// Idling delivers the queued onPostExecute results to the main thread.
		ShadowLooper.idleMainLooper();
		for (Class<?> tab : Arrays.asList(NewUploads.class, Popular.class, Alphabetical.class)) {
			assertEquals(Arrays.asList("beta"), names(grid(activity, tab)));
		}
	}

	@Test
	public void popularShowsMostViewedFirstAndOpensDetail() throws Exception {
		MainActivity activity = start(movies("beta", "9", "Zed", "10", "alpha", "2"));
		GridView grid = grid(activity, Popular.class);
		// View counts 10, 9 and 2 give Zed, beta, alpha.
		assertEquals(Arrays.asList("Zed", "beta", "alpha"), names(grid));
		assertOpens(tap(activity, grid, 1), "beta", 1);
	}

	@Test
	public void alphabeticIgnoresCaseAndOpensDetail() throws Exception {
		MainActivity activity = start(movies("beta", "9", "Zed", "10", "alpha", "2"));
		GridView grid = grid(activity, Alphabetical.class);
		// Ignoring case puts Zed last, whereas plain string order would put the capital first.
		assertEquals(Arrays.asList("alpha", "beta", "Zed"), names(grid));
		assertOpens(tap(activity, grid, 2), "Zed", 2);
	}

	@Test
	public void rowThatLacksAKeyEndsTheParseAndKeepsTheRowsBefore() throws Exception {
		// Dropping gamma's viewcount makes its row throw, so only Zed and beta survive and alpha
		// is lost. Popular then orders beta (2) before Zed (1).
		MainActivity activity = start(movies("Zed", "1", "beta", "2", "gamma", "3", "alpha", "4")
				.replace("\"viewcount\":\"3\",", ""));
		assertEquals(Arrays.asList("beta", "Zed"), names(grid(activity, Alphabetical.class)));
		assertEquals(Arrays.asList("beta", "Zed"), names(grid(activity, Popular.class)));
	}

	@Test
	public void shareOffersTheMailTextAndEveryOtherHandlerWithTheShortText() throws Exception {
		// An empty array leaves the grids empty, so only the share path matters here.
		MainActivity activity = start("[]");
		// Registers two text/plain send handlers, one under the mail package and one under another
		// package.
		for (String pkg : Arrays.asList("com.google.android.gm", "org.example.chat")) {
			ResolveInfo handler = new ResolveInfo();
			handler.activityInfo = new ActivityInfo();
			handler.activityInfo.packageName = pkg;
			handler.activityInfo.name = pkg + ".Send";
			handler.nonLocalizedLabel = pkg;
			shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_SEND).setType("text/plain"), handler);
		}
		activity.getActionBar().getCustomView().findViewById(R.id.shareicon_image).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Share Via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hello,\n\nFollow the link below"));
		assertEquals("Download Cinebox app ", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The chooser's main Intent is bound to the mail package and carries the long mail text
		// and subject.
		assertEquals("com.google.android.gm", mail.getPackage());
		Parcelable[] extra = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		// Each other handler becomes one labeled initial Intent with the short text, here just the
		// chat package.
		assertEquals(1, extra.length);
		LabeledIntent chat = (LabeledIntent) extra[0];
		assertEquals("org.example.chat", chat.getComponent().getPackageName());
		assertTrue(chat.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download Cinebox App to enjoy"));
	}
}
