/*
 * Stand-in for the Chartboost SDK's delegate: what it tells of the interstitial at a location.
 */
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
  public void didDisplayInterstitial(String location) {
  }

  public void didClickInterstitial(String location) {
  }

  public void didCloseInterstitial(String location) {
  }

  public void didFailToLoadInterstitial(String location) {
  }
}
