package com.galvevo.linestst;

import java.util.TimerTask;

/**
 * Runs on the Timer thread; the counter is atomic because ForcedResetTask reads and resets it.
 */
final class TimeBonusTask extends TimerTask {
  final RuningForm form;

  /**
   * Creates an instance of this task.
   *
   * @param runningForm running form.
   */
  TimeBonusTask(RuningForm runningForm) {
    form = runningForm;
  }

  /**
   * @see java.util.TimerTask#run()
   */
  @Override
  public void run() {
    // Each run adds 5000. For example, 18 runs give 90000, which does not yet exceed the default
    // maxTime.
    RuningForm.playTime.addAndGet(5000);
  }
}
