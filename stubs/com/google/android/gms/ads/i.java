/*
 * Stand-in for Google Mobile Ads' interstitial (obfuscated name). With no ad network here, a
 * requested ad loads as a blank one, reported on the main thread, and a shown one opens and
 * closes at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class i {
  /** How many ads were shown. */
  public int shown;

  private final a_2 listener;
  private boolean loaded;

  public i(Context context, a_2 listener) {
    this.listener = listener;
  }

  /** Loads an ad. */
  public void a(d_2 request) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        loaded = true;
        listener.a();
      }
    });
  }

  /** Shows the loaded ad; without one, nothing shows. */
  public void a() {
    if (!loaded) {
      return;
    }
    loaded = false;
    shown++;
    listener.b();
    listener.c();
  }
}
