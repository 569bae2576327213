package app.compiler.custom;

import android.view.View;

import binding.DebouncedClickListener;

/**
 * Passes debounced presses of the create button on to DialogCreateFile.onClick.
 */
public final class ClickListener extends DebouncedClickListener {
    public final DialogCreateFile dialog;

    public ClickListener(DialogCreateFile file) {
        dialog = file;
    }

    @Override
    public final void onDebouncedClick(View view) {
        dialog.onClick(view);
    }
}
