/*
 * Binds an output screen layout: the root RelativeLayout and the output LinearLayout go to the
 * base class fields, while six more views are read into locals. Construction maps the views once,
 * retags the two layouts, attaches the binding to the root and marks it dirty; executeBindings
 * clears the dirty flag without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.compiler.R;

public final class OutputRateBinding extends OutputBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        // Slots start at 2 because slot 0 is read as the root RelativeLayout and slot 1 as the
        // output LinearLayout in the private constructor.
        viewIdMap.put(R.id.tvOutput, 2);
        viewIdMap.put(R.id.ivPlaceHolder, 3);
        viewIdMap.put(R.id.tvOutputComesHere, 4);
        viewIdMap.put(R.id.rateCardView, 5);
        viewIdMap.put(R.id.vertImageView, 6);
        viewIdMap.put(R.id.rateButton, 7);
    }

    public OutputRateBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Mapping is done inside the this(...) argument because a constructor must call this or
        // super before any other statement, and the base needs the mapped layouts; 8 is one more
        // than the highest slot, 7.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8,
            null, viewIdMap));
    }

    // Views are mapped once before the superclass receives the layouts
    private OutputRateBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[1], (RelativeLayout) bindings[0]);
        final ImageView ivPlaceHolder = (ImageView) bindings[3];
        final Button rateButton = (Button) bindings[7];
        final CardView rateCardView = (CardView) bindings[5];
        final TextView tvOutput = (TextView) bindings[2];
        final TextView tvOutputComesHere = (TextView) bindings[4];
        final ImageView vertImageView = (ImageView) bindings[6];
        this.outputLayout.setTag(null);
        // The root layout keeps the tag "output" instead of being cleared like the output layout.
        this.rootLayout.setTag("output");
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
