/*
 * Stand-in for Google Mobile Ads' ad request builder (obfuscated name).
 */
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public final class e_2 {
  private final Set<String> testDevices = new HashSet<String>();

  /** Adds a test device. */
  public e_2 a(String deviceId) {
    testDevices.add(deviceId);
    return this;
  }

  /** Builds the request. */
  public d_2 a() {
    return new d_2(testDevices);
  }
}
