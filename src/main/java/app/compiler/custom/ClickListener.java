/*
 * Forwards debounced clicks on the create button to DialogCreateFile.onClick, so quick repeated
 * taps are dropped.
 */
package app.compiler.custom;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickListener extends DebouncingOnClickListener {
    public final DialogCreateFile dialog;

    public ClickListener(DialogCreateFile dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void doClick(View view) {
        dialog.onClick(view);
    }
}
