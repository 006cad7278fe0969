/*
 * Stand-in for Google Analytics' event builder (obfuscated name).
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects an event hit's fields in a map; the setters chain, and a() returns a copy.
 */
public class j {
  private final Map<String, String> hit = new HashMap<String, String>();

  public j() {
    hit.put("&t", "event");
  }

  public j a(String category) {
    hit.put("&ec", category);
    return this;
  }

  public j b(String action) {
    hit.put("&ea", action);
    return this;
  }

  public j c(String label) {
    hit.put("&el", label);
    return this;
  }

  /** The hit's fields. */
  public Map<String, String> a() {
    return new HashMap<String, String>(hit);
  }
}
