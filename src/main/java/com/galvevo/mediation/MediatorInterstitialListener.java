package com.galvevo.mediation;

import android.util.Log;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.analytics.j;

/**
 * An interstitial ad listener that tracks the ad state and reports ad events.
 */
public final class MediatorInterstitialListener
    extends com.google.android.gms.ads.a_2 {
  /**
   * Keeps adReady on the shared mediator, so ForcedResetTask and the listener see the same state.
   */
  final AdMediator mediator;

  /**
   * Creates an instance of this listener.
   *
   * @param admediator the mediator instance.
   */
  public MediatorInterstitialListener(AdMediator admediator) {
    mediator = admediator;
  }

  /**
   * Called when the ad has loaded.
   */
  @Override
  public void a() {
    // This is the only callback that sets adReady to true; every other event clears it.
    mediator.adReady = true;
    Log.v("MediatorInterstitial", "onAdLoaded");
    AdMediator.tracker
        .a(new j()
            .a("MediatorInter").b("onAdLoaded").c("GADM")
            .a());
  }

  /**
   * Called when the ad failed to load.
   */
  @Override
  public void a(int errorCode) {
    // The error code is logged but not sent to the tracker.
    mediator.adReady = false;
    Log.v(
        "MediatorInterstitial",
        "failed to get Interstitial ads: " + errorCode);
    AdMediator.tracker
        .a(new j()
            .a("MediatorInter").b("onAdFailedToLoad").c("GADM")
            .a());
  }

  /**
   * Called when the ad was opened.
   */
  @Override
  public void b() {
    // An opened ad is used up, so it no longer counts as ready.
    mediator.adReady = false;
    Log.v("MediatorInterstitial", "onAdOpened");
    AdMediator.tracker
        .a(new j()
            .a("MediatorInter").b("onAdOpened").c("GADM")
            .a());
  }

  /**
   * Called when the ad was closed; loads the next one.
   */
  @Override
  public void c() {
    // The flag is cleared before the next request is made and stays false until that request calls
    // back.
    mediator.adReady = false;
    mediator.interstitial
        .a(new e_2().a(d_2.a)
            .a());
    AdMediator.tracker
        .a(new j()
            .a("MediatorInter").b("onAdClosed").c("GADM")
            .a());
  }

  /**
   * Called when the ad left the application.
   */
  @Override
  public void d() {
    // Leaving the application also uses up the ad.
    mediator.adReady = false;
    Log.v("MediatorInterstitial", "onAdLeftApplication");
    AdMediator.tracker
        .a(new j()
            .a("MediatorInter").b("onAdLeftApplication")
            .c("GADM").a());
  }
}
