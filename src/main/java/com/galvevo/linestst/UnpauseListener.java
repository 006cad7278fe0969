package com.galvevo.linestst;

import android.view.View;

/**
 * A listener that clears the pending dialog flag.
 */
final class UnpauseListener implements View.OnClickListener {
  /**
   * The form is stored, but only the static pendingDialog flag is cleared.
   */
  final RuningForm form;

  /**
   * Creates an instance of this listener.
   *
   * @param runningForm the activity.
   */
  UnpauseListener(RuningForm runningForm) {
    form = runningForm;
  }
  
  /**
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View v) {
    // The flag is static, so this clears it for every form.
    RuningForm.pendingDialog = false;
  }
}
