package com.galvevo.linestst;

import android.view.MenuItem;

/**
 * Routes popup menu selections through the activity's options item handler, so both menus share
 * one handler.
 */
final class OptionsMenuListener implements MenuItemSelectedListener {
  final RuningForm form;

  /**
   * Creates an instance of this listener.
   *
   * @param runningForm running form.
   */
  OptionsMenuListener(RuningForm runningForm) {
    form = runningForm;
  }

  /**
   * @see com.galvevo.linestst.MenuItemSelectedListener#onMenuItemSelected(android.view.MenuItem)
   */
  @Override
  public boolean onMenuItemSelected(MenuItem menuItem) {
    // The activity's result becomes the popup's handled flag.
    return form.onOptionsItemSelected(menuItem);
  }
}
