package com.galvevo.linestst;

import android.view.View;

/**
 * Same effect as PauseClickListener: the client call, then the shared static pendingDialog flag.
 */
final class PauseTimerListener implements View.OnClickListener {
  final RuningForm form;
  
  /**
   * Creates an instance of this listener.
   *
   * @param runningForm running form.
   */
  PauseTimerListener(RuningForm runningForm) {
    form = runningForm;
  }
  
  /**
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View v) {
    // The client call comes before the flag is set.
    form.apiClient.b();
    RuningForm.pendingDialog = true;
  }
}
