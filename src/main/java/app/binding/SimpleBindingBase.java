/*
 * Base binding with no extra fields, passing zero observed local fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBindingBase extends ViewDataBinding {

    public SimpleBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
