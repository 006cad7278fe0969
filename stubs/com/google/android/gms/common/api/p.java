/*
 * Stand-in for Google Play services' API client (obfuscated name). Sign-in is not rebuilt here:
 * connecting succeeds unless a test has set failing, and the result is reported on the main
 * thread after the call returns, as the real client does.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class p {
  /** What the client reports its connection to. */
  public interface Callbacks {
    void onConnected();

    void onConnectionFailed();
  }

  /** Set by a test to make the next connections fail. */
  public boolean failing;

  private final Callbacks callbacks;
  private boolean connected;

  public p(Context context, Callbacks callbacks) {
    this.callbacks = callbacks;
  }

  /** Connects; a connected client stays as it is. */
  public void b() {
    if (connected) {
      return;
    }
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (failing) {
          callbacks.onConnectionFailed();
        } else {
          connected = true;
          callbacks.onConnected();
        }
      }
    });
  }

  /** Whether the client is connected. */
  public boolean d() {
    return connected;
  }
}
