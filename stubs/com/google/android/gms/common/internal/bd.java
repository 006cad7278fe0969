/*
 * Stand-in for Google Play services' logger (obfuscated name): it logs under its name.
 */
package com.google.android.gms.common.internal;

import android.util.Log;

public final class bd {
  private final String name;

  public bd(String name, byte level) {
    this.name = name;
  }

  public void a(String tag, String message) {
    Log.d(name, tag + ": " + message);
  }
}
