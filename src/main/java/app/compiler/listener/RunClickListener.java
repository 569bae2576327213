/*
 * Confirms a run. It closes the keyboard, checks for an active network, sends a "Run" tracking
 * event with the language name, and starts a RunCodeTask for the chosen language. The source is
 * captured when the listener is built, but the input is read from the field at click time. Without
 * a network only a toast is shown.
 */
package app.compiler.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import app.common.SyntaxRegistry;
import app.compiler.CompilerApplication;
import app.compiler.R;
import app.compiler.fragment.FragmentCodeEditor;

import tracking.Tracker;
import tracking.TrackEventRequest;

import app.compiler.task.RunCodeTask;

/**
 * Confirms the run action: dismisses the keyboard and, when a network is
 * available, sends analytics and submits the code and input.
 */
public final class RunClickListener implements DialogInterface.OnClickListener {
    public final FragmentCodeEditor editor;
    public final View anchorView;
    public final String source;
    public final EditText inputField;

    public RunClickListener(FragmentCodeEditor editor, View anchorView,
                            String source, EditText inputField) {
        this.editor = editor;
        this.anchorView = anchorView;
        this.source = source;
        this.inputField = inputField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A null anchor view skips hiding the keyboard; the rest of the method still runs.
        if (anchorView != null) {
            InputMethodManager imm = (InputMethodManager) editor.parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
        }

        ConnectivityManager cm = (ConnectivityManager) editor.parentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Only the presence of an active network is tested here.
        boolean isConnected = activeNetwork != null;

        if (isConnected) {
            Bundle params = new Bundle();
            params.putString("language", editor.settings.getLanguageName());
            Tracker tracker = CompilerApplication.instance.analytics.tracker;
            tracker.enqueue(new TrackEventRequest(tracker, null, "Run", params, false));
            // Tracking happens before this check, so a position of -1 still records a "Run" event
            // but submits no code.
            if (editor.settings.getLanguagePosition() != -1) {
                RunCodeTask submitInputTask = new RunCodeTask(editor.parentActivity);
                // An empty field is sent as the empty string.
                String inputString = !inputField.getText().toString().equals("")
                        ? inputField.getText().toString() : "";
                // The task gets five strings in this order: run URL, source, input, compiler id,
                // and "set_input". The URL and id come from the same SyntaxRegistry entry.
                submitInputTask.execute(SyntaxRegistry.languages[editor.settings.getLanguagePosition()].runUrl,
                        source,
                        inputString,
                        SyntaxRegistry.languages[editor.settings.getLanguagePosition()].compilerId,
                        "set_input");
            }
        } else {
            // A short toast is the only feedback offline; no tracking event is sent.
            Toast.makeText(editor.parentActivity, R.string.connect_to_internet, Toast.LENGTH_SHORT).show();
        }
    }
}
