/*
 * Base binding that exposes a title TextView as a public final field, set from the constructor
 * argument, and observes no local fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    public TitleBindingBase(Object bindingComponent, View root, TextView titleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
    }
}
