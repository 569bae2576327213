/*
 * Binds the playground console layout, which has no variables and no binding expressions. The
 * constructor maps five slots, clears the root's tag and schedules a rebind, and executeBindings
 * only resets the dirty flag. PlaygroundDrawerBindingImpl holds this binding's parent type for its
 * included console layout and calls its invalidate and execute methods.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.compiler.R;

public final class PlaygroundConsoleBindingImpl extends PlaygroundConsoleBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The root occupies slot 0, so the four id-mapped views take slots 1 to 4, making 5. None is
    // passed to the parent, so they have no fields.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tabplayground, 3);
    sViewsWithIds.put(R.id.viewpager, 4);
  }

  public PlaygroundConsoleBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
  }
  private PlaygroundConsoleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      );
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The single flag bit exists only to report pending work until the next pass.
        mDirtyFlags = 0x1L;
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
    // Returns true for every id, so any variable set on this binding is reported as accepted
    // without being stored.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // There is nothing to apply. Clearing the flag is what makes hasPendingBindings return false
    // afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
