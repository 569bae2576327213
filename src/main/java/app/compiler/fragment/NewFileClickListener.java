package app.compiler.fragment;

import android.view.View;

import binding.DebouncingClickListener;

/**
 * Sends new-file button clicks through doClick to the drawer's shared onClick, keyed by view id.
 */
public final class NewFileClickListener extends DebouncingClickListener {
  public final FragmentIdeDrawer fragmentSandBox;

  public NewFileClickListener(FragmentIdeDrawer fragmentSandBox) {
    this.fragmentSandBox = fragmentSandBox;
  }

  @Override
  public final void doClick(View v) {
    fragmentSandBox.onClick(v);
  }
}
