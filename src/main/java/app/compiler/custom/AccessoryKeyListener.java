/*
 * Handles a tap on one accessory-bar key by inserting that key's text into the code editor at the
 * cursor, then recording an analytics event and handing focus back to the editor. The editor is
 * reached through the AccessoryView's listener field, which must hold a FragmentCodeEditor or the
 * cast fails. Nothing happens while the editor's settings are in read mode. The key text "TAB"
 * inserts a tab character, and any other text is inserted as given.
 */
package app.compiler.custom;

import android.text.Editable;
import android.util.Log;
import android.view.View;

import analytics.Analytics;
import analytics.AnalyticsClient;
import analytics.AnalyticsEvent;

import app.compiler.fragment.FragmentCodeEditor;

import com.amplitude.api.Utils;

import java.util.Objects;

public final class AccessoryKeyListener implements View.OnClickListener {
    public final AccessoryView accessoryView;
    /**
     * Text to insert as given, or "TAB", which stands for a tab character.
     */
    public final String insertText;

    public AccessoryKeyListener(AccessoryView view, String text) {
        accessoryView = view;
        insertText = text;
    }

    @Override
    public final void onClick(View view) {
        FragmentCodeEditor editor = (FragmentCodeEditor) accessoryView.listener;
        if (!editor.settings.isReadMode()) {
            // Stays false unless the analytics client confirms that its context and API key are
            // set, so no event is queued otherwise.
            boolean canLog = false;
            if (insertText.equals("TAB")) {
                Editable text = editor.etEditor.getText();
                Objects.requireNonNull(text);
                // Text goes in at the selection start, so with a range selected the selected text
                // is kept and the new text lands before it.
                text.insert(editor.etEditor.getSelectionStart(), "\t");
                AnalyticsClient client = Analytics.getInstance();
                long currentTimeMillis = System.currentTimeMillis();
                if (Utils.isEmptyString("SCROLL_TAB_BUTTON_TAB")) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else {
                    canLog = client.contextAndApiKeySet("logEvent()");
                }
                if (canLog) {
                    client.runOnLogThread(new AnalyticsEvent(client, "SCROLL_TAB_BUTTON_TAB", null, null, null, null, null, currentTimeMillis));
                }
            } else {
                Editable text = editor.etEditor.getText();
                Objects.requireNonNull(text);
                text.insert(editor.etEditor.getSelectionStart(), insertText);
                AnalyticsClient client = Analytics.getInstance();
                long currentTimeMillis = System.currentTimeMillis();
                if (Utils.isEmptyString("SCROLL_TAB_BUTTON_SPECIAL_CHAR")) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else {
                    canLog = client.contextAndApiKeySet("logEvent()");
                }
                if (canLog) {
                    client.runOnLogThread(new AnalyticsEvent(client, "SCROLL_TAB_BUTTON_SPECIAL_CHAR", null, null, null, null, null, currentTimeMillis));
                }
            }
            // Focus is requested after the insertion so the editor, not the tapped key button,
            // holds focus.
            editor.etEditor.requestFocus();
        }
    }
}
