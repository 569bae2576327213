/*
 * Base binding for the playground console layout. It exposes no views or variables and only passes
 * its root to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaygroundConsoleBinding extends ViewDataBinding {

  public PlaygroundConsoleBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
