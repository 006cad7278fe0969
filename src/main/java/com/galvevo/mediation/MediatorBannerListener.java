package com.galvevo.mediation;

import com.google.android.gms.analytics.j;

/**
 * A banner ad listener that reports ad events.
 *
 */
public final class MediatorBannerListener
    extends com.google.android.gms.ads.a_2 {

  /**
   * Held but not read here; banner events are only reported, and adReady is never touched.
   */
  final AdMediator mediator;

  /**
   * Creates an instance of this listener.
   *
   * @param admediator the mediator instance.
   */
  public MediatorBannerListener(AdMediator admediator) {
    mediator = admediator;
  }

  /**
   * Called when the ad was received.
   */
  @Override
  public void a() {
    
    // The received banner is reported with the same label as the interstitial events, but under
    // the MediatorBanner category.
    AdMediator.tracker.a(new j()
        .a("MediatorBanner")
        .b("onReceivedAd")
        .c("GADM").a());
  }

  /**
   * Called when the ad failed to load.
   */
  @Override
  public void a(int errorCode) {
     
    // Unlike the interstitial listener, the error code is neither logged nor reported.
    AdMediator.tracker.a(new j()
        .a("MediatorBanner")
        .b("onAdFailedToLoad")
        .c("GADM").a());
  }

  /**
   * Called when the ad was opened.
   */
  @Override
  public void b() {
     
    AdMediator.tracker.a(new j()
        .a("MediatorBanner").b("onAdOpened").c("GADM")
        .a());
  }

  /**
   * Called when the ad was closed.
   */
  @Override
  public void c() {
     
    AdMediator.tracker.a(new j()
        .a("MediatorBanner").b("onAdClosed").c("GADM")
        .a());
  }

  /**
   * Called when the ad left the application.
   */
  @Override
  public void d() {
     
    AdMediator.tracker.a(new j()
        .a("MediatorBanner").b("onAdLeftApplication")
        .c("GADM").a());
  }
}
