/*
 * Builds a horizontal row of square buttons, one per symbol stored for the current language, each
 * wired to an AccessoryKeyListener carrying its symbol. The symbols come from PreferenceStore as
 * one list-style string, which is stripped of its brackets and split on ", ". A second pass sets
 * the final colours of every button.
 */
package app.compiler.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import app.compiler.R;

import app.common.PreferenceStore;

import java.util.Arrays;

public class AccessoryView extends LinearLayout {
    public TypedValue backgroundValue;
    public ButtonListener listener;
    public PreferenceStore settings;

    public void setInterface(ButtonListener listener) {
        this.listener = listener;
    }

    public AccessoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        settings = new PreferenceStore(context);
        setOrientation(LinearLayout.HORIZONTAL);
        removeAllViews();
        this.backgroundValue = new TypedValue();
        // Resolves the theme's borderless selectable background so its resource id can be applied
        // to each button.
        getContext().getTheme().resolveAttribute(R.attr.selectableItemBackgroundBorderless, this.backgroundValue, true);
        // stored as a list literal, e.g. "[a, b, c]"
        String rawSymbols = settings.getSymbols(settings.getLanguageName());
        // Drops the first and last characters: "[a, b, c]" becomes "a, b, c" and splits into three
        // buttons. "[]" becomes "" and still gives one button with empty text.
        rawSymbols = rawSymbols.substring(1, rawSymbols.length() - 1);
        for (String symbol : Arrays.asList(rawSymbols.split(", "))) {
            // Converts 40 dp to pixels, e.g. 480 dpi gives 480 × 40 / 160 = 120 px per side.
            final int sizePx = (int) ((getContext().getResources().getDisplayMetrics().densityDpi * 40f) / 160f);
            Button button = new Button(getContext());
            LayoutParams lParams = new LayoutParams(sizePx, sizePx);
            button.setLayoutParams(lParams);
            button.setGravity(Gravity.CENTER);
            button.setText(symbol);
            button.setTextSize(15);
            button.setAllCaps(true);
            button.setClickable(true);
            button.setOnClickListener(new AccessoryKeyListener(this, symbol));
            button.setBackgroundResource(backgroundValue.resourceId);
            addView(button);
        }
        // setBackgroundColor replaces the ripple background set above with a flat colour.
        for (int i = 0; i < getChildCount(); i++) {
            ((Button) getChildAt(i)).setBackgroundColor(getResources().getColor(R.color.colorGreyDarker));
            ((Button) getChildAt(i)).setTextColor(getResources().getColor(R.color.colorBlueGrey));
        }
    }

    public interface ButtonListener {
    }
}
