package com.galvevo.linestst;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so postInvalidate is used, which may be called off the UI thread.
 */
final class RepaintTask extends TimerTask {
  final RuningForm form;

  /**
   * Creates an instance of this task.
   *
   * @param runningForm running form.
   */
  RepaintTask(RuningForm runningForm) {
    form = runningForm;
  }

  /**
   * @see java.util.TimerTask#run()
   */
  @Override
  public void run() {
    // The game view may not exist yet, in which case the tick is skipped.
    if (form.gameView != null) {
      form.gameView.postInvalidate();
    }
  }
}
