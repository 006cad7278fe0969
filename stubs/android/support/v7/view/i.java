/*
 * Stand-in for the support library's menu inflater (obfuscated name): the platform's MenuInflater.
 */
package android.support.v7.view;

import android.content.Context;
import android.view.MenuInflater;

public class i extends MenuInflater {
  public i(Context context) {
    super(context);
  }
}
