/*
 * Stand-in for the support library's menu presenter callback (obfuscated name).
 */
package android.support.v7.view.menu;

public interface y {
  /** The menu closed. */
  void a(i menu, boolean allMenusAreClosing);

  /** A sub menu opens; true when handled. */
  boolean a_(i subMenu);
}
