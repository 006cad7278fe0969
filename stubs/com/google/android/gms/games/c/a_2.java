/*
 * Stand-in for Google Play games' leaderboards interface (obfuscated name).
 */
package com.google.android.gms.games.c;

import android.content.Intent;

import com.google.android.gms.common.api.p;

public interface a_2 {
  /** The intent that opens a leaderboard. */
  Intent a(p client, String leaderboardId);

  /** Submits a score to a leaderboard. */
  void a(p client, String leaderboardId, long score);
}
