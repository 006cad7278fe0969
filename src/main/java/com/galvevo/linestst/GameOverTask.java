package com.galvevo.linestst;

import com.galvevo.mediation.AdMediator;

final class GameOverTask implements Runnable {
  final RuningForm form;
  
  /**
   * Creates an instance of this task.
   *
   * @param runningForm running form.
   */
  GameOverTask(RuningForm runningForm) {
    form = runningForm;
  }

  /**
   * Shows the game over dialog.
   */
  @Override
  public void run() {
    
    // Report the game over screen to analytics
    AdMediator.tracker
        .a("&cd", "Game_over");        

    // A new dialog is built for each game over. "Yes" submits the score and restarts; "No" only
    // restarts.
    InfoDialog infoDialog = new InfoDialog();  

    // Both texts are set before the dialog view is created, because the view reads them when
    // inflated.
    infoDialog.headerMessage = form.getString(R.string.oops);
    infoDialog.clarificationMessage =
        form.getString(R.string.GameOver);
        
    infoDialog.setYesButton(form.getString(R.string.yes), new SubmitAndRestartListener(this))
                .setNoButton(form.getString(R.string.no), new RestartGameListener(this))
                .show(form.getFragmentManager());
      
  }
}
