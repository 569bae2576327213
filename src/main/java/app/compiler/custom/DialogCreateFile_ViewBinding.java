/*
 * Finds the dialog's views in the given root view and assigns them to DialogCreateFile's fields.
 * ButterKnife's Utils fails if any required view is missing or has the wrong type. The create
 * button gets a debouncing ClickListener that calls the dialog's onClick.
 */
package app.compiler.custom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.compiler.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class DialogCreateFile_ViewBinding implements Unbinder {
    @UiThread
    public DialogCreateFile_ViewBinding(DialogCreateFile target, View view) {
        // The quoted strings name the target field or method for Utils when a required view
        // is missing or of another type.
        target.etFilename = Utils.castView(Utils.findRequiredView(view, R.id.etfilename, "field 'etFilename'"), R.id.etfilename, "field 'etFilename'", EditText.class);
        View buttonView = Utils.findRequiredView(view, R.id.btnCreate, "field 'btnCreate' and method 'onClick'");
        // The cast checks that the create view really is a Button.
        Button button = Utils.castView(buttonView, R.id.btnCreate, "field 'btnCreate'", Button.class);

        // The listener is attached to the found view directly, because DialogCreateFile has no
        // field for this button.
        buttonView.setOnClickListener(new ClickListener(target));
        target.cbtemplate = Utils.castView(Utils.findRequiredView(view, R.id.cbtemplate, "field 'cbtemplate'"), R.id.cbtemplate, "field 'cbtemplate'", AppCompatCheckBox.class);
        target.tvExtension = Utils.castView(Utils.findRequiredView(view, R.id.tvExtension, "field 'tvExtension'"), R.id.tvExtension, "field 'tvExtension'", TextView.class);
    }

    // Nothing is released here.
    @Override
    public void unbind() {
    }
}
