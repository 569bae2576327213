package app.compiler.fragment;

import android.view.View;

import binding.DebouncedClickListener;

/**
 * Passes debounced presses of the run button on to FragmentCodeEditor.onClick.
 */
public final class ClickListener extends DebouncedClickListener {
    public final FragmentCodeEditor editor;

    public ClickListener(FragmentCodeEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onDebouncedClick(View view) {
        editor.onClick(view);
    }
}
