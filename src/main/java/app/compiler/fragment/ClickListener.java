/*
 * Sends debounced clicks on the run button to FragmentCodeEditor.onClick, so quick repeated taps
 * are dropped.
 */
package app.compiler.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickListener extends DebouncingOnClickListener {
    public final FragmentCodeEditor editor;

    public ClickListener(FragmentCodeEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void doClick(View view) {
        editor.onClick(view);
    }
}
