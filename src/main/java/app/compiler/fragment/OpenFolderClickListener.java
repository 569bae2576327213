package app.compiler.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends open-folder clicks through doClick to the drawer's shared onClick, keyed by view id.
 */
public final class OpenFolderClickListener extends DebouncingOnClickListener {
  public final FragmentIdeDrawer drawer;

  public OpenFolderClickListener(FragmentIdeDrawer drawer) {
    this.drawer = drawer;
  }

  @Override
  public final void doClick(View v) {
    drawer.onClick(v);
  }
}
