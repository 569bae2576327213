/*
 * Base for bindings that expose an output LinearLayout and a root RelativeLayout as public fields,
 * assigned once in the constructor from views the subclass has already looked up.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OutputBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout outputLayout;
    @NonNull
    public final RelativeLayout rootLayout;

    public OutputBindingBase(Object bindingComponent, View root, LinearLayout outputLayout,
        RelativeLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.outputLayout = outputLayout;
        this.rootLayout = rootLayout;
    }
}
