/*
 * A dialog fragment with a header, a clarification text, an optional extra view and up to two
 * buttons, configured through its fields and chained setters before show is called. onCreateView
 * reads that state once, filling each view or hiding it when its text or label is null. onStart
 * then widens the window and registers the key listener. Button clicks run the stored listener and
 * then dismiss, so labels and listeners set after the view exists have no effect on it.
 */
package com.galvevo.linestst;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Displays the information dialog pop-up.
 */
public final class InfoDialog extends DialogFragment
    implements View.OnClickListener, DialogInterface.OnKeyListener {
  /**
   * The defaults are empty strings, so the text views show blank text; only a null value hides
   * them in onCreateView.
   */
  String clarificationMessage = "";
  String headerMessage = "";
  private Button noButton;
  private TextView clarificationView;
  private TextView headerView;
  private LinearLayout extensionContainer;
  private View extensionView;
  private Button yesButton;
  private View.OnClickListener yesListener;
  private View.OnClickListener noListener;
  /**
   * A null label hides its button and leaves it without a click listener, so the setters are the
   * only way to make a button appear.
   */
  private String noLabel = null;
  private String yesLabel = null;

  /**
   * Creates the dialog view.
   * 
   * @param inflater  the layout inflater.
   * @param container the container view.
   * @return the dialog view.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(
        R.layout.info_dialog, container);

    clarificationView = view
        .findViewById(R.id.tvClarification);
    // findViewById returns null when the layout lacks the id, so each view is checked before use.
    if (clarificationView != null) {
      if (clarificationMessage != null) {
        clarificationView.setText(clarificationMessage);
      } else {
        clarificationView.setVisibility(View.GONE);
      }
    }
    headerView = view
        .findViewById(R.id.tvHeader);
    if (headerView != null) {
      if (headerMessage != null) {
        headerView.setText(headerMessage);
      } else {
        headerView.setVisibility(View.GONE);
      }
    }

    extensionContainer = view
        .findViewById(R.id.extension_container);
    // extension_container is used without a null check, so the layout must provide it; when no
    // extension view is set it is hidden.
    if (extensionView != null) {
      extensionContainer.addView(extensionView);
    } else {
      extensionContainer.setVisibility(View.GONE);
    }

    noButton = view.findViewById(R.id.btnNo);
    if (noButton != null) {
      if (noLabel != null) {
        // The click listener is this fragment rather than the caller's listener, so onClick can
        // run that listener and then dismiss.
        noButton.setOnClickListener(this);
        noButton.setText(noLabel);
      } else {
        noButton.setVisibility(View.GONE);
      }
    }

    yesButton = view.findViewById(R.id.btnYes);
    if (yesButton != null) {
      if (yesLabel != null) {
        yesButton.setOnClickListener(this);
        yesButton.setText(yesLabel);
      } else {
        yesButton.setVisibility(View.GONE);
      }
    }

    // A window feature has to be requested before the dialog's content is set, which happens after
    // onCreateView returns. The transparent background lets the inflated layout's own background
    // show.
    getDialog().getWindow().requestFeature(
        Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setBackgroundDrawable(
        new ColorDrawable(Color.TRANSPARENT));
        
    // Touches outside do not close the dialog, so it ends through a button or a key.
    getDialog().setCanceledOnTouchOutside(false);

    return view;
  }

  /**
   * Sets the listener of the "Yes" button.
   * 
   * @param yesLabel  the label.
   * @param listener  the listener.
   * @return this dialog fragment.
   * @see View.OnClickListener
   */
  public InfoDialog setYesButton(String yesLabel,
      View.OnClickListener listener) {

    // The label and listener are only stored here; onCreateView reads them later.
    yesListener = listener;
    this.yesLabel = yesLabel;
    return this;
  }

  /**
   * Shows the dialog without a tag.
   */
  public void show(FragmentManager manager) {
    // The null tag means the fragment cannot be looked up by tag afterwards.
    super.show(manager, null);
  }

  /**
   * Sets the listener of the "No" button.
   * 
   * @param noLabel  the label.
   * @param listener  the listener.
   * @return this dialog fragment.
   * @see #setYesButton(String, View.OnClickListener)
   */
  public InfoDialog setNoButton(String noLabel,
      View.OnClickListener listener) {

    noListener = listener;
    this.noLabel = noLabel;
    return this;
  }

  @Override
  public void onStart() {
    super.onStart();

    // The window takes the full width and wraps its height; the cast holds because a window's
    // attributes are WindowManager.LayoutParams.
    ViewGroup.LayoutParams params = getDialog()
        .getWindow()
        .getAttributes();

    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

    getDialog().getWindow().setAttributes(
        (WindowManager.LayoutParams) params);
        
    getDialog().setOnKeyListener(this);
  }

  @Override
  public void onClick(View v) {
    // Clicks are routed by view id; a button with a null listener still dismisses the dialog.
    if (v.getId() == R.id.btnYes
        && yesListener != null) {
      yesListener.onClick(v);
    } else if (v.getId() == R.id.btnNo
        && noListener != null) {
      noListener.onClick(v);
    }

    dismiss();
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode,
      KeyEvent event) {
    // Every key event lands here, and when a Yes button is shown it acts as a Yes click.
    if (yesLabel != null && yesButton != null) {
      onClick(yesButton);
    } else if (noLabel != null && noButton != null) {
    }
    // Returning true consumes the key, so it gets no default handling such as cancelling the
    // dialog.
    return true;
  }
}
