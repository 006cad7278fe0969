package com.galvevo.linestst;

import android.view.View;

/**
 * A listener that calls the API client and sets the pending dialog flag.
 */
final class PauseGameOnClickListener implements View.OnClickListener {
  /**
   * Same effect as PauseClickListener: the client call, then the shared static pendingDialog flag.
   */
  final RuningForm form;

  /**
   * Creates an instance of this listener.
   *
   * @param runningForm the activity.
   */
  PauseGameOnClickListener(RuningForm runningForm) {
    form = runningForm;
  }

  @Override
  public void onClick(View v) {

    // The client call comes before the flag is set.
    form.apiClient.b();
    RuningForm.pendingDialog = true;
  }
}
