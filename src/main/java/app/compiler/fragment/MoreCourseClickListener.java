package app.compiler.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends more-course clicks through doClick to the drawer's shared onClick, keyed by view id.
 */
public final class MoreCourseClickListener extends DebouncingOnClickListener {
  public final FragmentIdeDrawer drawer;

  public MoreCourseClickListener(FragmentIdeDrawer drawer) {
    this.drawer = drawer;
  }

  @Override
  public final void doClick(View v) {
    drawer.onClick(v);
  }
}
