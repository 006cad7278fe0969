/*
 * Stand-in for the support library's menu callback (obfuscated name).
 */
package android.support.v7.view.menu;

import android.view.MenuItem;

public interface j {
  /** An item of the menu was selected; true when handled. */
  boolean a(i menu, MenuItem item);

  /** The menu's mode changed. */
  void a(i menu);
}
