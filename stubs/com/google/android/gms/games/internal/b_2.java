/*
 * Stand-in for Google Play games' client (obfuscated name): the leaderboard intent and the
 * games service.
 */
package com.google.android.gms.games.internal;

import android.content.Intent;

public final class b_2 {
  /** The action of the intent that opens a leaderboard. */
  public static final String VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
  public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

  private final l service = new l();

  /** The intent that opens the leaderboard. */
  public Intent a(String leaderboardId) {
    return new Intent(VIEW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
  }

  /** The games service. */
  public l l() {
    return service;
  }
}
