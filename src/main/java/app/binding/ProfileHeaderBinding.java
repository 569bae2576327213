/*
 * Binds a header layout rooted in a LinearLayout, looking up a background layout, a logo image and
 * a name text into locals. The constructor maps the views, clears the root's tag, stores the
 * binding on the root and calls invalidateAll; the only state is a dirty flag that invalidateAll
 * sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.compiler.R;

public final class ProfileHeaderBinding extends SimpleBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.llBg, 1);
        viewIdMap.put(R.id.ivLogo, 2);
        viewIdMap.put(R.id.tvName, 3);
    }

    public ProfileHeaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // The slot count of 4 covers slots 0 to 3: the root and the three ids in viewIdMap.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4,
            null, viewIdMap);
        final ImageView ivLogo = (ImageView) bindings[2];
        final LinearLayout llBg = (LinearLayout) bindings[1];
        final TextView tvName = (TextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Any variable id is reported as set; nothing is stored or bound.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change ever causes a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

}
