/*
 * Dialog handler chosen by action code. Code 0 opens a URL from remote config when a remote config
 * flag is true. Any other value closes the dialog if the drawer fragment is still shown.
 */
package app.compiler.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.compiler.fragment.FragmentCodeEditor;
import app.compiler.fragment.FragmentIdeDrawer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class ShareDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BaseFragment fragment;

    public ShareDialogListener(BaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // Action 0 needs the fragment to be a FragmentCodeEditor, and any other action
                // needs a FragmentIdeDrawer; otherwise the cast throws ClassCastException.
                Context context = ((FragmentCodeEditor) fragment).parentActivity;
                FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
                boolean showLink = config.getBoolean("compiler_showwhatsapp");
                // When the flag is false, nothing is opened and the click has no effect here.
                if (showLink) {
                    String url = config.getString("compiler_whatsapplink");
                    // startActivity throws ActivityNotFoundException if no installed app handles
                    // the parsed URL.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                break;
            default:
                // Dismisses only while the activity is not finishing and the fragment is added and
                // visible.
                if (!((FragmentIdeDrawer) fragment).activity.isFinishing() && fragment.isAdded() && fragment.isVisible()) {
                    dialog.dismiss();
                }
        }
    }

}
