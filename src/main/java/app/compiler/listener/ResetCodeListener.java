/*
 * On confirmation, replaces all of the editor's text with the stored language's template, and the
 * current code is lost.
 */
package app.compiler.listener;

import android.content.DialogInterface;

import app.common.SyntaxRegistry;
import app.compiler.fragment.FragmentCodeEditor;

/**
 * Restores the default starter code for the selected language.
 */
public final class ResetCodeListener implements DialogInterface.OnClickListener {
    public final FragmentCodeEditor editor;

    public ResetCodeListener(FragmentCodeEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The stored language position must be a valid index into SyntaxRegistry.languages.
        editor.etEditor.setText(SyntaxRegistry.languages[editor.settings.getLanguagePosition()].template);
    }
}
