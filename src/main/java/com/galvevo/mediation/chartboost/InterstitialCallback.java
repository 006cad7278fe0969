package com.galvevo.mediation.chartboost;

import com.chartboost.sdk.ChartboostDelegate;

/**
 * Follows the interstitial through the activity's flags; a closed or failed ad finishes it.
 */
final class InterstitialCallback extends ChartboostDelegate {
   final ChartBoostInterstitialActivity activity;

   InterstitialCallback(ChartBoostInterstitialActivity activity) {
      this.activity = activity;
   }

   @Override
   public void didDisplayInterstitial(String location) {
      activity.adVisible = true;
   }

   /** The click opens the ad's link; the activity closes when the user comes back. */
   @Override
   public void didClickInterstitial(String location) {
      activity.adVisible = false;
      activity.linkOpened = true;
   }

   @Override
   public void didCloseInterstitial(String location) {
      new FinishTask(activity).run();
   }

   @Override
   public void didFailToLoadInterstitial(String location) {
      new FinishTask(activity).run();
   }
}
