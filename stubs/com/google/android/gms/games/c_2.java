/*
 * Stand-in for Google Play games' entry point (obfuscated name): the leaderboards and the games
 * client of a connected API client.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.p;
import com.google.android.gms.games.internal.b_2;

import java.util.Map;
import java.util.WeakHashMap;

public final class c_2 {
  /** The leaderboards. */
  public static final com.google.android.gms.games.c.a_2 j =
      new com.google.android.gms.games.internal.a.f();

  private static final Map<p, b_2> clients = new WeakHashMap<p, b_2>();

  private c_2() {
  }

  /** The games client of a connected API client. */
  public static b_2 a(p client) {
    return a(client, true);
  }

  /** The games client; when the client is not connected, null, or an error when required. */
  public static synchronized b_2 a(p client, boolean required) {
    if (!client.d()) {
      if (required) {
        throw new IllegalStateException("The API client is not connected");
      }
      return null;
    }
    b_2 games = clients.get(client);
    if (games == null) {
      games = new b_2();
      clients.put(client, games);
    }
    return games;
  }
}
