/*
 * Runs on the activity's handler after a back press, clearing its adVisible and linkOpened flags
 * before finishing it.
 */
package com.galvevo.mediation.chartboost;

public final class FinishTask implements Runnable {
   final ChartBoostInterstitialActivity activity;
   
   public FinishTask(ChartBoostInterstitialActivity activity){
      this.activity = activity;
   }
   
   @Override
   public final void run(){
      activity.adVisible = false;
      activity.linkOpened = false;
      activity.finish();
   }
}
