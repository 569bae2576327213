/*
 * Dialog handler whose behaviour is fixed by the action code. Code 0 opens a feedback email from
 * the editor's parent activity and logs "ABOUT_FEEDBACK". Any other value closes the dialog.
 */
package app.compiler.listener;

import android.content.DialogInterface;

import app.common.FeedbackUtils;
import app.compiler.fragment.FragmentCodeEditor;

public final class FeedbackDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final FragmentCodeEditor editor;

    public FeedbackDialogListener(FragmentCodeEditor editor, int action) {
        this.action = action;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                FeedbackUtils.sendFeedbackEmail(editor.parentActivity);
                FeedbackUtils.logEvent("ABOUT_FEEDBACK");
                break;
            default:
                // Dismisses only while the activity is not finishing and the fragment is added and
                // visible; otherwise the dialog is left as is.
                if (!editor.activity.isFinishing() && editor.isAdded() && editor.isVisible()) {
                    dialog.dismiss();
                }
        }
    }
}
