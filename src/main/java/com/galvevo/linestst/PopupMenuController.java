package com.galvevo.linestst;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.MenuBuilder;
import com.android.internal.view.menu.MenuPopupHelper;
import com.android.internal.view.menu.MenuPresenter;

/**
 * The main controller class to pass on the popup window action event.
 */
public final class PopupMenuController implements MenuBuilder.Callback, MenuPresenter.Callback {

  /**
   * Built once in the constructor and reused, so items added through getMenuInflater land in the
   * menu this popup shows.
   */
  MenuBuilder menu;
  MenuPopupHelper menuPopup;
  
  private View anchor;
  
  private Context context;
  
  /**
   * Receives the selected menu items.
   */
  MenuItemSelectedListener listener;
  
  /**
   * Constructor.
   *
   * @param context the context.
   * @param anchor  the menu anchor.
   */
  public PopupMenuController(Context context, View anchor) {
    // The menu must exist before the popup, because the popup is built around it; this is
    // registered on the menu first so its callbacks arrive here.
    this.context = context;
    this.menu = new MenuBuilder(context);
    this.menu.setCallback(this);
    this.anchor = anchor;
    this.menuPopup = new MenuPopupHelper(context, menu, anchor);
    this.menuPopup.setPresenterCallback(this);
    this.menuPopup.setForceShowIcon(true);
  }
  
  /**
   * A new inflater is created on every call.
   */
  public MenuInflater getMenuInflater() {
    return new MenuInflater(context);
  }

  @Override
  public void onCloseMenu(MenuBuilder arg0, boolean arg1) {
    // nothing
  }

  /**
   * Shows a popup for a sub menu that has visible items.
   */
  @Override
  public boolean onOpenSubMenu(MenuBuilder subMenu) {
    // A null sub menu is reported as unhandled.
    if (subMenu == null) {
      return false;
    }

    // A sub menu with no visible items shows nothing but still returns true, so the caller treats
    // it as handled.
    if (subMenu.hasVisibleItems()) {
      MenuPopupHelper subMenuPopup =
          new MenuPopupHelper(context, subMenu, anchor);
      subMenuPopup.show();
    }

    return true;
  }

  /**
   * Passes the selected item on to the listener.
   */
  @Override
  public boolean onMenuItemSelected(MenuBuilder arg0, MenuItem menuItem) {
    // With no listener set, every selection is reported as unhandled.
    if (listener != null) {
      return listener.onMenuItemSelected(menuItem);
    }
    return false;
  }

  @Override
  public void onMenuModeChange(MenuBuilder arg0) {
    // nothing
  }
}
