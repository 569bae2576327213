/*
 * Holds the playground screen's drawer layout and coordinator layout. The subclass supplies both
 * from its mapped views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class PlaygroundDrawerBinding extends ViewDataBinding {

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  public PlaygroundDrawerBinding(Object _bindingComponent, View _root,
      DrawerLayout drawerLayout, CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, 0);
    this.drawerLayout = drawerLayout;
    // The coordinator is the layout root, in slot 0, and the drawer sits in slot 1.
    this.coordinatorLayout = coordinatorLayout;
  }
}
