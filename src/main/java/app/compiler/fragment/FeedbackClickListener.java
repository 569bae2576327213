package app.compiler.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends feedback menu clicks through doClick to the drawer's shared onClick, keyed by view id.
 */
public final class FeedbackClickListener extends DebouncingOnClickListener {
  public final FragmentIdeDrawer fragmentSandBox;

  public FeedbackClickListener(FragmentIdeDrawer fragmentSandBox) {
    this.fragmentSandBox = fragmentSandBox;
  }

  @Override
  public final void doClick(View v) {
    fragmentSandBox.onClick(v);
  }
}
