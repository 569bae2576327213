package app.compiler.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards rate-button clicks to onClick, which opens the store listing and hides the card.
 */
public final class RateClickListener extends DebouncingOnClickListener {
  public final FragmentPlaygroundOutput output;

  public RateClickListener(FragmentPlaygroundOutput output) {
    this.output = output;
  }

  @Override
  public final void doClick(View v) {
    output.onClick(v);
  }
}
