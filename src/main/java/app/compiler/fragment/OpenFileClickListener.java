package app.compiler.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends open-file button clicks through doClick to the drawer's shared onClick, keyed by view id.
 */
public final class OpenFileClickListener extends DebouncingOnClickListener {
  public final FragmentIdeDrawer drawer;

  public OpenFileClickListener(FragmentIdeDrawer drawer) {
    this.drawer = drawer;
  }

  @Override
  public final void doClick(View v) {
    drawer.onClick(v);
  }
}
