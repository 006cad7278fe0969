/*
 * Stand-in for Google Mobile Ads' ad request (obfuscated name).
 */
package com.google.android.gms.ads;

import java.util.Set;

public final class d_2 {
  /** The emulator's test-device id. */
  public static final String a = "B3EEABB8EE11C2BE770B684D95219ECB";

  final Set<String> testDevices;

  d_2(Set<String> testDevices) {
    this.testDevices = testDevices;
  }
}
