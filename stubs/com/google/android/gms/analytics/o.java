/*
 * Stand-in for Google Analytics' tracker (obfuscated name): it keeps its fields and the hits sent.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class o {
  /** Set by the application when it starts reporting. */
  public boolean a;

  /** The fields, such as "&cd", the screen, that each hit carries. */
  public final Map<String, String> fields = new HashMap<String, String>();
  /** The hits sent. */
  public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

  /** Sets a field. */
  public void a(String key, String value) {
    fields.put(key, value);
  }

  /** Sends a hit with the tracker's fields. */
  public void a(Map<String, String> hit) {
    Map<String, String> sent = new HashMap<String, String>(fields);
    sent.putAll(hit);
    hits.add(sent);
  }
}
