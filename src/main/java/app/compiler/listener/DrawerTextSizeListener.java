package app.compiler.listener;

import android.util.TypedValue;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Updates the preview text view as the font size picker value changes.
 */
public final class DrawerTextSizeListener implements NumberPicker.OnValueChangeListener {
    public final TextView textView;

    public DrawerTextSizeListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The new picker value is applied in scale-independent pixels, so the preview
        // follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, newVal);
    }
}
