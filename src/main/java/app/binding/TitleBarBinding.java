/*
 * Binds a title bar whose root is a RelativeLayout and whose one text view becomes the base
 * class's titleView. The views are mapped before the base constructor runs; afterwards the root's
 * tag is cleared, the binding is stored on the root and invalidateAll marks it dirty, while
 * executeBindings only clears that mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.compiler.R;

public final class TitleBarBinding extends TitleBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.txt_title, 1);
    }

    public TitleBarBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The count of 2 holds slot 0 for the root and slot 1 for the title text; mapping sits in
        // the this(...) call so it can run before super.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2,
            null, viewIdMap));
    }

    // Views are mapped once before the superclass receives the title view
    private TitleBarBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value here makes hasPendingBindings return true.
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
        boolean variableSet = true;
            // Every variable id is accepted without effect.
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
