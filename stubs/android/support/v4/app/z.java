/*
 * Stand-in for the support library's fragment manager (obfuscated name): it holds the platform's
 * android.app.FragmentManager, which does the work.
 */
package android.support.v4.app;

import android.app.FragmentManager;

public class z {
  final FragmentManager manager;

  public z(FragmentManager manager) {
    this.manager = manager;
  }
}
