package com.galvevo.linestst;

final class ForcedResetTask implements Runnable {
  final boolean forceReset;

  ForcedResetTask(boolean forceReset) {
    this.forceReset = forceReset;
  }

  /**
   * Shows the interstitial ad and resets the counters once more than three runs have
   * happened and the counted time exceeds the limit, or when forced.
   */
  @Override
  public void run() {
    // The counter is incremented on every run, forced or not. An unforced reset needs the fourth
    // run or later and more than maxTime counted. For example, after a reset, TimeBonusTask alone
    // needs 19 runs (95000 > 90000).
    if (RuningForm.moveCount.incrementAndGet() > 3
        && RuningForm.playTime.get() > RuningForm.maxTime || forceReset) {
      
      RuningForm.mediator.interstitial.a();
      RuningForm.moveCount.set(0);
      RuningForm.playTime.set(0);
      RuningForm.maxTime = 90000;
    }
  }
}
