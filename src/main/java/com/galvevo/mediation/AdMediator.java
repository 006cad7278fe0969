package com.galvevo.mediation;

import android.app.Activity;

import com.google.android.gms.ads.i;
import com.google.android.gms.analytics.o;

/**
 * Holds the ad state shared by the ad listeners.
 */
public final class AdMediator {

  public int retries;

  /**
   * The OS activity variable
   */
  public Activity activity;

  /**
   * The interstitial reference
   */
  public i interstitial;

  /**
   * Whether an interstitial ad is loaded
   */
  public boolean adReady;

  /**
   * Static and shared by all listeners. Each new mediator replaces the tracker they report to.
   */
  public static o tracker;

  final String name = "Mediator";

  /**
   * Create a mediator instance
   * @param activity - the activity reference
   * @param tracker - the tracker
   */
  public AdMediator(Activity activity, o tracker) {
    this.activity = activity;
    // No interstitial counts as loaded until the interstitial listener marks one.
    adReady = false;
    AdMediator.tracker = tracker;
  }
}
