/*
 * Stand-in for Google Mobile Ads' ad listener (obfuscated name).
 */
package com.google.android.gms.ads;

public abstract class a_2 {
  /** An ad loaded. */
  public void a() {
  }

  /** An ad failed to load. */
  public void a(int errorCode) {
  }

  /** An ad opened. */
  public void b() {
  }

  /** An ad closed. */
  public void c() {
  }

  /** An ad left the application. */
  public void d() {
  }
}
