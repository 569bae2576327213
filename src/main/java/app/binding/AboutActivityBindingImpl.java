/*
 * Connects the about layout to AboutActivityBinding. The constructor maps the inflated tree into a
 * 13-slot array, hands typed views to the parent and schedules a first rebind. setClickHandler
 * later sets a dirty bit and requests another rebind. executeBindings then reads and clears the
 * bits under the lock and installs one shared forwarding listener on all five rows. mDirtyFlags is
 * the state these methods share, and each access to it synchronizes on this.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.compiler.R;

public final class AboutActivityBindingImpl extends AboutActivityBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 0 to 5 are taken by the root and the five rows, so the seven id-mapped views listed
    // here fill slots 6 to 12. That is why mapBindings is asked for 13 slots. The image views are
    // located but never passed on, so they get no field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.text_version, 7);
    sViewsWithIds.put(R.id.img_instagram, 8);
    sViewsWithIds.put(R.id.img_facebook, 9);
    sViewsWithIds.put(R.id.img_linkedin, 10);
    sViewsWithIds.put(R.id.img_twitter, 11);
    sViewsWithIds.put(R.id.img_play_store, 12);
  }
  // variables
  public OnClickListenerImpl mClickHandlerAndroidViewViewOnClickListener;

  public AboutActivityBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
  }
  private AboutActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order. Row two is slot 1, row one slot 2, row four slot 5
    // and row five slot 4, so each cast must follow the layout's slot numbers rather than the
    // field names.
    super(bindingComponent, root
      , (android.widget.RelativeLayout) bindings[2]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.RelativeLayout) bindings[3]
      , (android.widget.RelativeLayout) bindings[5]
      , (android.widget.RelativeLayout) bindings[4]
      , (android.widget.TextView) bindings[7]
      , (androidx.appcompat.widget.Toolbar) bindings[6]
      );
    // mapBindings found these views by their tags, and clearing the tags afterwards leaves those
    // tags empty on the live views.
    this.clickRowOne.setTag(null);
    this.clickRowTwo.setTag(null);
    this.clickRowThree.setTag(null);
    this.clickRowFour.setTag(null);
    this.clickRowFive.setTag(null);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Forces the first pass to run, so listeners are applied even if no handler has been set yet.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with 0x2, the full-rebind flag. executeBindings tests against 0x3, so
        // this bit alone makes every row's listener be reapplied.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the clickHandler variable. Any other id returns false so the caller knows it does
    // not belong here. A non-listener value for id 1 throws ClassCastException.
    if (1 == variableId) {
      setClickHandler((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // The bit is set before the rebind is requested, so the pass that runs sees the change.
      // notifyPropertyChanged(1) then informs observers of the bindable property.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setter that runs during this pass sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickHandler = mClickHandler;
    OnClickListenerImpl clickHandlerAndroidViewViewOnClickListener = null;

    // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, which is non-zero,
    // so the handler is processed.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null handler the local stays null, and every row receives a null listener, which
        // removes any earlier one.
        if (clickHandler != null) {
            // one reused listener forwards to clickHandler::onClick
            if (mClickHandlerAndroidViewViewOnClickListener == null) {
                mClickHandlerAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            clickHandlerAndroidViewViewOnClickListener = mClickHandlerAndroidViewViewOnClickListener;
            clickHandlerAndroidViewViewOnClickListener.value = clickHandler;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.clickRowOne.setOnClickListener(clickHandlerAndroidViewViewOnClickListener);
        this.clickRowTwo.setOnClickListener(clickHandlerAndroidViewViewOnClickListener);
        this.clickRowThree.setOnClickListener(clickHandlerAndroidViewViewOnClickListener);
        this.clickRowFour.setOnClickListener(clickHandlerAndroidViewViewOnClickListener);
        this.clickRowFive.setOnClickListener(clickHandlerAndroidViewViewOnClickListener);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickHandler
      flag 1 (0x2L): null
    flag mapping end*/
  public static final class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * Reassigned on each pass with a non-null handler, so the same listener object keeps
     * forwarding to the latest handler.
     */
    public android.view.View.OnClickListener value;
    @Override
    public final void onClick(android.view.View arg0) {
      this.value.onClick(arg0);
    }
  }
}
