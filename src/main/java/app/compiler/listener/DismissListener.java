/*
 * Closes the dialog whichever button was pressed and touches no other state.
 */
package app.compiler.listener;

import android.content.DialogInterface;

/**
 * Dismisses the current dialog.
 */
public final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
