package com.galvevo.linestst;

import android.view.View;

import com.galvevo.mediation.AdMediator;

/**
 * Restarts without submitting a score. Analytics are reported before the new game starts.
 */
final class RestartGameListener implements View.OnClickListener {
  final GameOverTask gameOverTask;
  
  /**
   * Creates an instance of this listener.
   *
   * @param gameOverTask the game over task.
   */
  RestartGameListener(GameOverTask gameOverTask) {
    this.gameOverTask = gameOverTask;
  }

  /**
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View v) {
    
    AdMediator.tracker.a(new com.google.android.gms.analytics.j()
      .a("Game_Process")
          .b("ui_action")
          .c("New_Game")
          .a());

    // Report the game process screen to analytics
    AdMediator.tracker
        .a("&cd", "Game_process");        
        

    // The game view must exist when "No" is clicked, because there is no null check.
    gameOverTask.form.gameView.newGame(); 

    // Only this path clears pendingDialog; the submit path sets it.
    RuningForm.pendingDialog = false;
  }
}
