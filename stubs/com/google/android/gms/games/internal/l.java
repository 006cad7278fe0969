/*
 * Stand-in for Google Play games' service (obfuscated name). No games server is rebuilt: it keeps
 * each leaderboard's submitted scores.
 */
package com.google.android.gms.games.internal;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class l {
  /** The submitted scores, by leaderboard id. */
  public final Map<String, List<Long>> scores = new HashMap<String, List<Long>>();

  /** Submits a score. */
  public void a(Object callbacks, String leaderboardId, long score, String scoreTag)
      throws RemoteException {
    List<Long> board = scores.get(leaderboardId);
    if (board == null) {
      board = new ArrayList<Long>();
      scores.put(leaderboardId, board);
    }
    board.add(score);
  }
}
