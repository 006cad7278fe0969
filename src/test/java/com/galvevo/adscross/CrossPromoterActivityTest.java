/*
 * Drives the cross-promotion list under Robolectric. The tests check the six rows against the
 * activity's static titles, details and icons. They check which page a tap opens with and without
 * an app that handles market intents, that a tap on a filtered list follows the row shown, and
 * what isInstalled reports.
 */
package com.galvevo.adscross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CrossPromoterActivityTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets a fresh activity.
	 */
	CrossPromoterActivity screen = Robolectric.buildActivity(CrossPromoterActivity.class).setup().get();

	@Test
	public void listsSixAppsWithIconTitleAndDetail() {
		ListView list = screen.getListView();
		assertEquals(6, list.getCount());
		for (int k = 0; k < 6; k++) {
			// A null convertView makes the adapter inflate a new row for index k.
			View row = list.getAdapter().getView(k, null, list);
			assertEquals(CrossPromoterActivity.titles[k], ((TextView) row.findViewById(R.id.title)).getText());
			assertEquals(CrossPromoterActivity.details[k], ((TextView) row.findViewById(R.id.detail)).getText());
			// The cast unboxes the icon id, so assertEquals compares two numbers rather than
			// calling the Object overload.
			assertEquals((int) CrossPromoterActivity.icons[k],
					shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void tapOpensMarketWhereStoreAppIsElseWebPage() {
		ListView list = screen.getListView();
		// No activity handles the market scheme yet, so the tap falls back to a web page URI.
		shadowOf(list).performItemClick(1);
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.galvevo.blocks"),
				shadowOf(screen).getNextStartedActivity().getData());

		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.android.vending";
		store.activityInfo.name = "Store";
		// Registering a handler for a market intent makes the activity see an app store; the
		// package and class names only satisfy the shadow.
		shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dummy")), store);
		shadowOf(list).performItemClick(0);
		Intent market = shadowOf(screen).getNextStartedActivity();
		assertEquals("market", market.getData().getScheme());
		assertEquals("com.galvevo.SG3D", market.getData().getQueryParameter("id"));
		// The referrer names this game as the source and the list as the medium.
		assertEquals("utm_source=com.galvevo.linestst&utm_medium=List&utm_campaign=CrossPromotion",
				market.getData().getQueryParameter("referrer"));
	}

	@Test
	public void tapOnFilteredListOpensTheShownApp() throws InterruptedException {
		ListView list = screen.getListView();
		list.setFilterText("Stars");
		// The filter runs on its own thread and hands its result to the main looper.
		for (int wait = 0; wait < 200 && list.getCount() != 1; wait++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(1, list.getCount());
		// Position 0 of the filtered list must open the app of the row shown, not the first app of
		// the full list.
		shadowOf(list).performItemClick(0);
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.galvevo.SR"),
				shadowOf(screen).getNextStartedActivity().getData());
	}

	@Test
	public void isInstalledAsksThePackageManager() {
		// The test's own package is installed, so this must be true.
		assertTrue(CrossPromoterActivity.isInstalled(screen, screen.getPackageName()));
		assertFalse(CrossPromoterActivity.isInstalled(screen, "com.galvevo.unknown"));
	}
}
