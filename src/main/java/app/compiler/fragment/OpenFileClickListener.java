package app.compiler.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends open-file button clicks through doClick to the drawer's shared onClick, keyed by view id.
 */
public final class OpenFileClickListener extends DebouncingOnClickListener {
  public final FragmentIdeDrawer fragmentSandBox;

  public OpenFileClickListener(FragmentIdeDrawer fragmentSandBox) {
    this.fragmentSandBox = fragmentSandBox;
  }

  @Override
  public final void doClick(View v) {
    fragmentSandBox.onClick(v);
  }
}
