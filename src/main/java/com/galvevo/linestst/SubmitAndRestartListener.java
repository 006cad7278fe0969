/*
 * Handles the Yes choice of the game-over dialog. It calls apiClient.b() and sets the
 * pending-dialog flag. Only when apiClient.d() is true does it pass lastScore and leaderboardId to
 * c_2.j.a. It then sends the same New_Game event and screen name to the tracker that the No choice
 * sends, and starts a new game.
 */
package com.galvevo.linestst;

import android.view.View;

import com.google.android.gms.games.c_2;
import com.galvevo.mediation.AdMediator;

final class SubmitAndRestartListener implements View.OnClickListener {
  final GameOverTask gameOverTask;
  
  /**
   * Creates an instance of this listener.
   *
   * @param task game over task.
   */
  SubmitAndRestartListener(GameOverTask task) {
    gameOverTask = task;
  }

  /**
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View v) {

    gameOverTask.form.apiClient.b();
    
    RuningForm.pendingDialog = true;

    // When d() is false the score step is skipped, but the event and the new game still happen.
    if (gameOverTask.form.apiClient.d()) {
      
      c_2.j.a(
          gameOverTask.form.apiClient,
          RuningForm.leaderboardId,
          gameOverTask.form.lastScore);
    }

    AdMediator.tracker.a(new com.google.android.gms.analytics.j()
          .a("Game_Process")
          .b("ui_action")
          .c("New_Game")
          .a());

    // Report the game process screen to analytics
    AdMediator.tracker
        .a("&cd", "Game_process");        

    gameOverTask.form.gameView.newGame();
  }
}
