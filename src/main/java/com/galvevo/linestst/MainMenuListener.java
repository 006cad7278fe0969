package com.galvevo.linestst;

import android.view.View;

/**
 * A listener that shows the main menu on click.
 */
final class MainMenuListener implements View.OnClickListener {
  /**
   * Held so that a click opens the form's main menu anchored at the clicked view.
   */
  final RuningForm form;
  
  /**
   * Creates an instance of this listener.
   *
   * @param runningForm running form.
   */
  MainMenuListener(RuningForm runningForm) {
    form = runningForm;
  }

  /**
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View v) {
    // show the options menu
    form.showMainMenu(v);
  }
}
