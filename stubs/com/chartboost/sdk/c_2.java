/*
 * Stand-in for the Chartboost SDK's entry point (obfuscated name). With no ad network here, it
 * keeps the location asked and the delegate, and calls nothing back by itself.
 */
package com.chartboost.sdk;

import android.app.Activity;

public final class c_2 {
  /** The location of the last interstitial asked for. */
  public static String location;
  /** The delegate that follows the ads. */
  public static ChartboostDelegate delegate;

  private c_2() {
  }

  /** The host activity is created. */
  public static void a(Activity activity) {
  }

  /** The host activity starts. */
  public static void b(Activity activity) {
  }

  /** The host activity stops. */
  public static void d(Activity activity) {
  }

  /** Asks for the interstitial at a location. */
  public static void a(String interstitialLocation) {
    location = interstitialLocation;
  }

  /** Sets the delegate. */
  public static void a(ChartboostDelegate interstitialDelegate) {
    delegate = interstitialDelegate;
  }
}
