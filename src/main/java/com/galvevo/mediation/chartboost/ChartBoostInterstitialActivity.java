/*
 * Shows an interstitial by handing this activity's create, start and stop events to c_2, and on
 * start registering an InterstitialCallback unless a link was already opened. A back press posts a
 * FinishTask to the handler, which later clears the package-visible flags and finishes the
 * activity.
 */
package com.galvevo.mediation.chartboost;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.chartboost.sdk.c_2;

public class ChartBoostInterstitialActivity extends Activity {
   
   Handler handler;
   private boolean closing; //Set while the interstitial is dismissing
   boolean adVisible;
   boolean linkOpened;
   
   @Override
   public void onBackPressed() {
      Log.d("ChartBoostInterstitialActivity", "onBack()");
      
      // Only the first back press schedules a FinishTask; closing is reset only in onCreate, so
      // later presses do nothing.
      if(!closing) {
         // super.onBackPressed is not called, so the activity finishes only after the 260 ms
         // delay.
         handler.postDelayed(new FinishTask(this), 260);
         closing = true;
      }
   }
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      
      super.onCreate(savedInstanceState);
      c_2.a(this);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      
      
      handler = new Handler();
      closing = false;
      adVisible = false;
      linkOpened = false;
      Log.d("ChartBoostInterstitialActivity", "onCreate()");
      c_2.a("Default");
   }
   
   @Override
   protected void onStart() {
      super.onStart();
      c_2.b(this);
      
      if(!adVisible) {
         //Check if linkOpened was set and if so, finish the activity
         if(linkOpened) {
            Log.d("ChartBoostInterstitialActivity", "destroying activity because link was opened");
            finish();
         } else {
            Log.d("ChartBoostInterstitialActivity", "onStart()");
            c_2.a(new InterstitialCallback(this));
         }
      }
   }
   
   @Override
   protected void onStop() {
      super.onStop();
      Log.d("ChartBoostInterstitialActivity", "onStop()");
      c_2.d(this);
   }
}
