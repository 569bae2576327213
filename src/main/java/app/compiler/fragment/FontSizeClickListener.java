/*
 * Hands a click on tvMenuEditFontSize to FragmentIdeDrawer.onClick; ButterKnife's debouncing base
 * class drops rapid repeats before doClick runs.
 */
package app.compiler.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FontSizeClickListener extends DebouncingOnClickListener {
  public final FragmentIdeDrawer drawer;

  public FontSizeClickListener(FragmentIdeDrawer drawer) {
    this.drawer = drawer;
  }

  @Override
  public final void doClick(View v) {
    drawer.onClick(v);
  }
}
