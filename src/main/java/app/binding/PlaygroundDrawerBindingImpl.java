/*
 * Binds the playground drawer layout, which includes the console layout as a nested binding. The
 * constructor maps four slots, takes the included binding from slot 2 and registers it as
 * contained. After that, invalidation, pending checks, lifecycle-owner changes and execution are
 * each passed on to the nested binding, so the two stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.compiler.R;

public final class PlaygroundDrawerBindingImpl extends PlaygroundDrawerBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: the coordinator root is 0, the drawer 1, the included console 2 and the blur
    // view 3. The include is declared within the view in slot 1, and its binding is placed in slot
    // 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
            new String[] {"content_activity_playground_console"},
            new int[] {2},
            new int[] {R.layout.content_activity_playground_console});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blur_view, 3);
  }

  public PlaygroundDrawerBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }
  private PlaygroundDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
      , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
      );
    this.drawerLayout.setTag(null);
        // Later methods call this binding without a null check, so slot 2 must hold the included
        // console binding.
        this.mContainingBinding = (app.binding.PlaygroundConsoleBinding) bindings[2];
        setContainedBinding(this.mContainingBinding);
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Cascades the invalidation, so the console is rebound together with the drawer.
    mContainingBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either this binding or the console makes the whole screen report pending
    // bindings.
    if (mContainingBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables. Every id is reported as accepted.
    return true;
  }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the nested console uses the same lifecycle owner as this binding.
        mContainingBinding.setLifecycleOwner(lifecycleOwner);
    }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the console's pending bindings as part of this pass, after the drawer's own flag is
    // cleared.
    executeBindingsOn(mContainingBinding);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
  // Container Bindings
  @Nullable
  public final app.binding.PlaygroundConsoleBinding mContainingBinding;
}
