package app.compiler.listener;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {

    /**
     * Setting this listener makes a view clickable, so taps are consumed without any effect.
     */
    @Override
    public final void onClick(View v) {
        // intentionally empty
    }
}
