/*
 * Stand-in for the support library's menu popup helper (obfuscated name), handing on to the
 * platform's com.android.internal.view.menu.MenuPopupHelper.
 */
package android.support.v7.view.menu;

import android.content.Context;
import android.view.View;

import com.android.internal.view.menu.MenuBuilder;
import com.android.internal.view.menu.MenuPopupHelper;
import com.android.internal.view.menu.MenuPresenter;

public class v {
  /** Told when the menu closes or a sub menu opens. */
  public y d;
  /** Shows the items' icons. */
  public boolean e_3;

  private final i menu;
  private final MenuPopupHelper helper;

  public v(Context context, i menu, View anchor) {
    this.menu = menu;
    helper = new MenuPopupHelper(context, menu, anchor);
  }

  /** Shows the popup. */
  public void b() {
    helper.setForceShowIcon(e_3);
    if (d != null) {
      helper.setPresenterCallback(new MenuPresenter.Callback() {
        @Override
        public void onCloseMenu(MenuBuilder closed, boolean allMenusAreClosing) {
          d.a(menu, allMenusAreClosing);
        }

        @Override
        public boolean onOpenSubMenu(MenuBuilder subMenu) {
          return subMenu instanceof i && d.a_((i) subMenu);
        }
      });
    }
    helper.show();
  }
}
