/*
 * Stand-in for Google Mobile Ads' banner view. With no ad network here, a requested banner loads
 * as a blank one, reported on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {
  private a_2 listener;

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Sets the listener of the banner's events. */
  public void a(a_2 listener) {
    this.listener = listener;
  }

  /** Loads a banner. */
  public void a(d_2 request) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.a();
        }
      }
    });
  }
}
