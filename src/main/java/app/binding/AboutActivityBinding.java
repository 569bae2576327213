/*
 * Holds typed references to the about screen's five clickable rows, its version text and its
 * toolbar, along with a bindable click handler that a subclass attaches to those rows. The
 * constructor only stores the views it receives. It passes zero to ViewDataBinding as the
 * local-field count, because no observable objects are watched.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AboutActivityBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout clickRowOne;

  @NonNull
  public final LinearLayout clickRowTwo;

  @NonNull
  public final RelativeLayout clickRowThree;

  @NonNull
  public final RelativeLayout clickRowFour;

  @NonNull
  public final RelativeLayout clickRowFive;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Changed only through setClickHandler, which also marks the binding dirty. The rows pick up the
   * new listener on the next executeBindings, not at the moment of assignment.
   */
  @Bindable
  public View.OnClickListener mClickHandler;

  public AboutActivityBinding(Object _bindingComponent, View _root,
      RelativeLayout clickRowOne, LinearLayout clickRowTwo, RelativeLayout clickRowThree,
      RelativeLayout clickRowFour, RelativeLayout clickRowFive, TextView textVersion,
      Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.clickRowOne = clickRowOne;
    this.clickRowTwo = clickRowTwo;
    this.clickRowThree = clickRowThree;
    this.clickRowFour = clickRowFour;
    this.clickRowFive = clickRowFive;
    this.textVersion = textVersion;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must store the handler, set a dirty bit and request a rebind, so the listeners
   * are attached when bindings execute.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
