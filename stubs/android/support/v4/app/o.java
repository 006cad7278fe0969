/*
 * Stand-in for the support library's dialog fragment (obfuscated name), handing on to the
 * platform's android.app.DialogFragment.
 */
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class o extends android.app.DialogFragment {
  /** The dialog, made before the view. */
  public Dialog f;

  /** Makes the dialog's view. */
  public View a(LayoutInflater inflater, ViewGroup container) {
    return null;
  }

  /** The start step: the platform's onStart. */
  public void m() {
    super.onStart();
  }

  /** Shows the dialog through the manager. */
  public void a(z manager, String tag) {
    show(manager.manager, tag);
  }

  /** Dismisses the dialog. */
  public void a(boolean allowStateLoss) {
    if (allowStateLoss) {
      dismissAllowingStateLoss();
    } else {
      dismiss();
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    f = super.onCreateDialog(savedInstanceState);
    return f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return a(inflater, container);
  }

  @Override
  public void onStart() {
    m();
  }
}
