package com.galvevo.linestst;

import android.view.View;

/**
 * A listener that calls the API client and sets the pending dialog flag.
 */
final class PauseClickListener implements View.OnClickListener {
  /**
   * Only the shared static pendingDialog flag is set here, so the flag affects every form.
   */
  final RuningForm form;

  /**
   * Creates an instance of this listener.
   *
   * @param runningForm the activity.
   */
  PauseClickListener(RuningForm runningForm) {
    form = runningForm;
  }

  @Override
  public void onClick(View v) {
    // The client call comes before the flag is set.
    form.apiClient.b();
    RuningForm.pendingDialog = true;
  }
}
