/*
 * Binds a layout whose root is a RelativeLayout holding one looked-up view, and tracks only
 * whether a rebind is pending. The constructor maps the views, then invalidateAll marks the
 * binding dirty and requests a rebind; executeBindings later clears the flag, so
 * hasPendingBindings turns false until the next invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.compiler.R;

public final class BottomBarBinding extends SimpleBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.bottom_view, 1);
    }

    public BottomBarBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // The slot count of 2 must exceed the highest index in viewIdMap, which is 1; slot 0 holds
        // the root layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2,
            null, viewIdMap);
        final View bottomView = (View) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
