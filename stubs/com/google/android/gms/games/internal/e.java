/*
 * Stand-in for Google Play games' logger (obfuscated name).
 */
package com.google.android.gms.games.internal;

import android.util.Log;

public final class e {
  private e() {
  }

  public static void a(String tag, String message) {
    Log.e(tag, message);
  }
}
