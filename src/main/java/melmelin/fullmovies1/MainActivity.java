/*
 * Sets up the home screen: places MovieHomeFragment in the frame and swaps the action bar's title
 * and home icon for a custom view with one button that opens SearchgridSasmple and one that
 * shares. shareIt builds a chooser whose main target is an email intent, then adds an explicit,
 * labeled plain-text intent for every other app that handles plain-text sends.
 */
package melmelin.fullmovies1;

import android.app.ActionBar;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {
	private ViewpagerAdapter mAdaptertab;
	private ViewPager viewPager;
	private Uri imageUri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_frame_layout);
		
		// Runs on every onCreate, recreation included, so a new MovieHomeFragment replaces
		// whatever the container holds.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.mainframelayout, new MovieHomeFragment())
				.commit();

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowHomeEnabled(false);
		View mCustomView = LayoutInflater.from(this).inflate(
				R.layout.actionbar_home, null);
		mCustomView.findViewById(R.id.menuicon_lauout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent it = new Intent(MainActivity.this,
								SearchgridSasmple.class);
						startActivity(it);

					}
				});
		mCustomView.findViewById(R.id.shareicon_image).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						shareIt();
					}
				});
		mActionBar.setCustomView(mCustomView);
		// Without this flag the custom view set above is not shown.
		mActionBar.setDisplayShowCustomEnabled(true);

	}

	private void shareIt() {

		// Body goes to email apps together with the subject; other apps get the shorter shareBody.
		String Body = "Hello,\n\nFollow the link below to download Cinebox App to enjoy 1000+ FREE and LEGAL full length movies. A group of talented and enthusiastic people work towards providing you everything from the entertainment and news industry in a crisp manner.\n"
				+ "http://cinebox.example/Apps" + "\n";
		String shareBody = "Download Cinebox App to enjoy 1000+ FREE and LEGAL full length movies.\nCheck out Cinebox Studio\nhttp://cinebox.example/Apps";
		String SubjectText = "Download Cinebox app ";
		Intent emailIntent = new Intent();
		emailIntent.setAction(Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_TEXT, Body);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, SubjectText);
		emailIntent.setType("message/rfc822");
		PackageManager pm = getPackageManager();
		// Used only to ask which activities accept a plain-text send; it is never started.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		Intent openIntentChooser = Intent.createChooser(emailIntent,
				"Share Via");

		List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
		List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();

		for (int i = 0; i < resInfo.size(); i++) {
			// Extract the current resolved Intent
			ResolveInfo ri = resInfo.get(i);

			String packageName = ri.activityInfo.packageName;
			// Packages matching this substring are not added to the list and set the email
			// intent's package instead; if several match, the last one wins.
			if (packageName.contains("android.gm")) { // If Gmail shows up in
														// list
				emailIntent.setPackage(packageName);
			} else {
				Intent targetIntent = new Intent();
				targetIntent.setComponent(new ComponentName(packageName,
						ri.activityInfo.name));
				targetIntent.setAction(Intent.ACTION_SEND);
				targetIntent.setType("text/plain");
				targetIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

				// Each app is shown with its own label and icon, and its package name as the
				// source.
				intentList.add(new LabeledIntent(targetIntent, packageName, ri
						.loadLabel(pm), ri.icon));
			}

		}

		// The initial-intents extra takes an array, hence the conversion.
		LabeledIntent[] extraIntents = intentList
				.toArray(new LabeledIntent[intentList.size()]);

		openIntentChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
		startActivity(openIntentChooser);

	}
}
