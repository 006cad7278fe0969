/*
 * Callback that gets a chosen menu item and returns whether it was handled.
 */
package com.galvevo.linestst;

import android.view.MenuItem;

public interface MenuItemSelectedListener {
  boolean onMenuItemSelected(MenuItem menuItem);
}
