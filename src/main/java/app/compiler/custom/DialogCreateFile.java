/*
 * Shows a dialog that asks for a file name, creates the file through FileManager with or without a
 * template according to the checkbox, and opens it through the IDE drawer's listener. ButterKnife
 * fills the view fields in onCreate, so onClick depends on onCreate having run. The caller must
 * also assign ideDrawer before the create button is pressed, because onClick dereferences it. The
 * extension label comes from the language chosen in PreferenceStore. Each outcome (template on,
 * template off, file already exists) logs its own analytics event.
 */
package app.compiler.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import analytics.Analytics;
import analytics.AnalyticsClient;
import analytics.AnalyticsEvent;

import app.compiler.R;
import app.compiler.fragment.FragmentIdeDrawer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.FeedbackUtils;
import app.common.FileManager;
import app.common.PreferenceStore;
import app.common.SyntaxRegistry;

import app.ui.listeners.BaseActivity;

import com.amplitude.api.Utils;

import java.io.File;

/**
 * Dialog to create file.
 */
public class DialogCreateFile extends Dialog {
    @BindView(R.id.cbtemplate)
    public AppCompatCheckBox cbtemplate;

    @BindView(R.id.etfilename)
    public EditText etFilename;

    @BindView(R.id.tvExtension)
    public TextView tvExtension;

    public Context context;

    public FileManager fileCreator;

    public FragmentIdeDrawer ideDrawer;

    /**
     * Supplies the selected language position, which picks the extension shown next to the name
     * field.
     */
    public PreferenceStore extensionSettings;

    public DialogCreateFile(BaseActivity context) {
        super(context);
        this.context = context;
        fileCreator = new FileManager(context);
        extensionSettings = new PreferenceStore(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_createfile);

        // Binding must follow setContentView, because the bound views are looked up in the decor
        // view that now holds the inflated layout.
        ButterKnife.bind(this, getWindow().getDecorView());

        // The stored language position indexes SyntaxRegistry.languages directly, so it must lie
        // within that array's bounds.
        tvExtension.setText(SyntaxRegistry.languages[extensionSettings.getLanguagePosition()].extension);
    }

    @OnClick(R.id.btnCreate)
    public void onClick(View view) {
        File newFile;
        // Because of the trim, a name made only of spaces counts as empty and shows the
        // forgot-filename message.
        String filename = etFilename.getText().toString().trim();
        if (!filename.equals("") && etFilename.getText() != null) {
            // The checkbox state is passed to createFile as its boolean flag and also decides
            // which event name is logged.
            if (cbtemplate.isChecked()) {
                newFile = fileCreator.createFile(filename, true);
                AnalyticsClient client = Analytics.getInstance();
                long currentTimeMillis = System.currentTimeMillis();
                boolean canLog;
                if (Utils.isEmptyString("CREATE_FILE_DEFAULT_TEMPLATE_ON")) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                    canLog = false;
                } else {
                    canLog = client.contextAndApiKeySet("logEvent()");
                }
                if (canLog) {
                    client.runOnLogThread(new AnalyticsEvent(client, "CREATE_FILE_DEFAULT_TEMPLATE_ON", null, null, null, null, null, currentTimeMillis));
                }
            } else {
                newFile = fileCreator.createFile(filename, false);
                AnalyticsClient client = Analytics.getInstance();
                long currentTimeMillis = System.currentTimeMillis();
                boolean canLog;
                if (Utils.isEmptyString("CREATE_FILE_DEFAULT_TEMPLATE_OFF")) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                    canLog = false;
                } else {
                    canLog = client.contextAndApiKeySet("logEvent()");
                }
                if (canLog) {
                    client.runOnLogThread(new AnalyticsEvent(client, "CREATE_FILE_DEFAULT_TEMPLATE_OFF", null, null, null, null, null, currentTimeMillis));
                }
            }
            // A null result from createFile is treated as a name clash, so the dialog stays open
            // with an already-exists toast and the user can pick another name.
            if (newFile == null) {
                Toast.makeText(context, context.getString(R.string.file_already_exists), Toast.LENGTH_SHORT).show();
                AnalyticsClient client = Analytics.getInstance();
                long currentTimeMillis = System.currentTimeMillis();
                boolean canLog;
                if (Utils.isEmptyString("CREATE_FILE_ALREADY_EXISTS")) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                    canLog = false;
                } else {
                    canLog = client.contextAndApiKeySet("logEvent()");
                }
                if (canLog) {
                    client.runOnLogThread(new AnalyticsEvent(client, "CREATE_FILE_ALREADY_EXISTS", null, null, null, null, null, currentTimeMillis));
                }
            } else {
                // On success the new file is opened, the keyboard hidden and the dialog closed,
                // and only then is the generic CREATE_FILE event logged.
                ideDrawer.listener.openFile(newFile);
                FeedbackUtils.hideKeyboard(view, context);
                dismiss();
                FeedbackUtils.logEvent("CREATE_FILE");
            }
        } else {
            Toast.makeText(context, context.getString(R.string.forgot_filename), Toast.LENGTH_SHORT).show();
        }
    }
}
