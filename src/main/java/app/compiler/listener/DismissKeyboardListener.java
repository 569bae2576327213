/*
 * Dialog button handler that holds a code editor and an optional anchor view. The editor supplies
 * the activity whose input method service closes the keyboard.
 */
package app.compiler.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.compiler.fragment.FragmentCodeEditor;

/**
 * Hides the keyboard for the given view and cancels the dialog.
 */
public final class DismissKeyboardListener implements DialogInterface.OnClickListener {
    public final FragmentCodeEditor editor;
    public final View anchorView;

    public DismissKeyboardListener(FragmentCodeEditor editor, View anchorView) {
        this.editor = editor;
        this.anchorView = anchorView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // With no anchor view the keyboard step is skipped, but the dialog is still cancelled.
        if (anchorView != null) {
            InputMethodManager imm = (InputMethodManager) editor.parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
        }
        // Unlike dismiss, cancel also fires the dialog's cancel listener.
        dialog.cancel();
    }
}
