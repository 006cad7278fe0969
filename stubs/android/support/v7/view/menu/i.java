/*
 * Stand-in for the support library's menu builder (obfuscated name), handing on to the platform's
 * com.android.internal.view.menu.MenuBuilder.
 */
package android.support.v7.view.menu;

import android.content.Context;
import android.view.MenuItem;

import com.android.internal.view.menu.MenuBuilder;

public class i extends MenuBuilder {
  public i(Context context) {
    super(context);
  }

  /** Sets the callback that gets this menu's selections. */
  public void a(final j callback) {
    setCallback(new MenuBuilder.Callback() {
      @Override
      public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return callback.a(i.this, item);
      }

      @Override
      public void onMenuModeChange(MenuBuilder menu) {
        callback.a(i.this);
      }
    });
  }
}
