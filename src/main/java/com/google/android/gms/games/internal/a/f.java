/*
 * Implements two leaderboard calls, each starting from an object looked up from the given API
 * client. One returns the Intent that object gives for a leaderboard id; the other passes the id
 * and score on to a service interface.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.games.c_2;
import com.google.android.gms.games.internal.b_2;

public final class f
  implements com.google.android.gms.games.c.a_2
{
  @Override
  public final Intent a(com.google.android.gms.common.api.p client, String leaderboardId)
  {
    return c_2.a(client).a(leaderboardId);
  }

  @Override
  public final void a(com.google.android.gms.common.api.p client, String leaderboardId, long score)
  {
    b_2 gamesClient = c_2.a(client, false);
    // A null lookup does nothing; a RemoteException is logged under LeaderboardsImpl and not
    // rethrown.
    if (gamesClient != null)
    {
      try
      {
        ((com.google.android.gms.games.internal.l)gamesClient.l()).a(null, leaderboardId, score, null);
      }
      catch (RemoteException ex)
      {
        com.google.android.gms.games.internal.e.a("LeaderboardsImpl", "service died");
      }
    }
  }
}
