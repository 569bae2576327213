package app.compiler.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on vertImageView to onClick, which then shows popupWindow.
 */
public final class VertImageClickListener extends DebouncingOnClickListener {
  public final FragmentPlaygroundOutput output;

  public VertImageClickListener(FragmentPlaygroundOutput output) {
    this.output = output;
  }

  @Override
  public final void doClick(View v) {
    output.onClick(v);
  }
}
