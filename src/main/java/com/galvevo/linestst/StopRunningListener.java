package com.galvevo.linestst;

import android.view.View;

/**
 * A listener that clears the form's error resolution flag.
 */
final class StopRunningListener implements View.OnClickListener {
  /**
   * Only this form's resolvingError flag is changed; no static state is touched.
   */
  final RuningForm form;

  /**
   * Creates an instance of this listener.
   *
   * @param runningForm running form.
   */
  StopRunningListener(RuningForm runningForm) {
    form = runningForm;
  }

  @Override
  public void onClick(View v) {
    // The flag is cleared whichever view was clicked.
    form.resolvingError = false;
  }
}
