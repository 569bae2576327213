/*
 * Debounces highlighting. afterTextChanged removes any pending rehighlight task from the editor's
 * handler and posts it again, so the task runs once, updateDelay after the last edit.
 */
package editor;

import android.text.Editable;
import android.text.TextWatcher;

import app.compiler.custom.CodeEditor;

/**
 * Re-highlights the editor once typing pauses for its updateDelay. Changes made while the editor
 * runs its own highlighting (autoHighlight false) schedule nothing.
 */
public final class CodeTextWatcher implements TextWatcher {
    public final CodeEditor editor;

    public CodeTextWatcher(CodeEditor editor) {
        this.editor = editor;
    }

    /**
     * Only afterTextChanged does any work; TextWatcher requires the other two methods.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable e) {
        // Returning here means edits made while autoHighlight is false never schedule another
        // highlighting pass.
        if (!editor.autoHighlight) {
            return;
        }
        // Each edit restarts the delay, so a burst of typing is highlighted once.
        editor.handler.removeCallbacks(editor.rehighlightTask);
        editor.handler.postDelayed(editor.rehighlightTask, editor.updateDelay);
    }
}
