package app.compiler.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Implements the platform interface directly instead of extending DebouncingOnClickListener; passes
 * all four arguments through unchanged.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
  public final FragmentIdeDrawer drawer;

  public ItemClickListener(FragmentIdeDrawer drawer) {
    this.drawer = drawer;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    drawer.onItemClick(parent, view, position, id);
  }
}
