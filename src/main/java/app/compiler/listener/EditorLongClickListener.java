package app.compiler.listener;

import android.view.View;

import app.compiler.fragment.FragmentCodeEditor;

/**
 * Consumes long clicks on the editor while it is in read mode.
 */
public final class EditorLongClickListener implements View.OnLongClickListener {
    public final FragmentCodeEditor editor;

    public EditorLongClickListener(FragmentCodeEditor editor) {
        this.editor = editor;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Returning true in read mode consumes the long click, so the view's default long-press
        // handling does not run. Otherwise it proceeds.
        return editor.settings.isReadMode();
    }
}
