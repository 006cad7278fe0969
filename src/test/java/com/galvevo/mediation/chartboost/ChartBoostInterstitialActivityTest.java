/*
 * Checks how ChartBoostInterstitialActivity ends, calling its delegate's callbacks by hand through
 * c_2.delegate. A shown ad stays until back is pressed and closes 260 ms later. A clicked ad
 * closes when the activity restarts, and a closed or failed ad finishes it at once.
 */
package com.galvevo.mediation.chartboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chartboost.sdk.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChartBoostInterstitialActivityTest {

	ActivityController<ChartBoostInterstitialActivity> controller =
			Robolectric.buildActivity(ChartBoostInterstitialActivity.class).setup();
	ChartBoostInterstitialActivity screen = controller.get();

	@Test
	public void shownAdStaysUntilBackThenClosesAfter260Ms() {
		// After setup, c_2.location holds "Default".
		assertEquals("Default", c_2.location);
		c_2.delegate.didDisplayInterstitial("Default");
		assertTrue(screen.adVisible);
		// Back is pressed twice, yet at 259 ms the activity is still open; one more millisecond
		// brings it to 260 ms and it is finishing.
		screen.onBackPressed();
		screen.onBackPressed();
		ShadowLooper.idleMainLooper(259, TimeUnit.MILLISECONDS);
		assertFalse(screen.isFinishing());
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void clickedAdClosesWhenUserComesBack() {
		c_2.delegate.didDisplayInterstitial("Default");
		c_2.delegate.didClickInterstitial("Default");
		// Leaving for the ad's link stops the activity without finishing it; the restart on return
		// finishes it.
		controller.pause().stop();
		assertFalse(screen.isFinishing());
		controller.restart();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void closedOrFailedAdFinishes() {
		c_2.delegate.didCloseInterstitial("Default");
		assertTrue(screen.isFinishing());
		ChartBoostInterstitialActivity other = Robolectric.buildActivity(ChartBoostInterstitialActivity.class).setup().get();
		// The failure reaches the newly built activity, which finishes too.
		c_2.delegate.didFailToLoadInterstitial("Default");
		assertTrue(other.isFinishing());
	}
}
