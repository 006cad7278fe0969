package com.galvevo.linestst;

import android.content.Context;
import android.support.v7.view.menu.y;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

/**
 * The main controller class to pass on the popup window action event.
 */
public final class PopupMenuController implements android.support.v7.view.menu.j, y {

  /**
   * Built once in the constructor and reused, so items added through getMenuInflater land in the
   * menu this popup shows.
   */
  android.support.v7.view.menu.i menu;
  android.support.v7.view.menu.v menuPopup;
  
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
    this.menu = new android.support.v7.view.menu.i(context);
    this.menu.a(this);
    this.anchor = anchor;
    this.menuPopup = new android.support.v7.view.menu.v(context, menu, anchor);
    this.menuPopup.d = this;
    this.menuPopup.e_3 = true;
  }
  
  /**
   * A new inflater is created on every call.
   */
  public MenuInflater getMenuInflater() {
    return new android.support.v7.view.i(context);
  }

  @Override
  public void a(android.support.v7.view.menu.i arg0, boolean arg1) {
    // nothing
  }

  /**
   * Shows a popup for a sub menu that has visible items.
   */
  @Override
  public boolean a_(android.support.v7.view.menu.i subMenu) {
    // A null sub menu is reported as unhandled.
    if (subMenu == null) {
      return false;
    }

    // A sub menu with no visible items shows nothing but still returns true, so the caller treats
    // it as handled.
    if (subMenu.hasVisibleItems()) {
      android.support.v7.view.menu.v subMenuPopup =
          new android.support.v7.view.menu.v(context, subMenu, anchor);
      subMenuPopup.b();
    }

    return true;
  }

  /**
   * Passes the selected item on to the listener.
   */
  @Override
  public boolean a(android.support.v7.view.menu.i arg0, MenuItem menuItem) {
    // With no listener set, every selection is reported as unhandled.
    if (listener != null) {
      return listener.onMenuItemSelected(menuItem);
    }
    return false;
  }

  @Override
  public void a(android.support.v7.view.menu.i arg0) {
    // nothing
  }
}
