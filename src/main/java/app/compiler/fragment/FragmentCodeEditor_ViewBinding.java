/*
 * Looks up the code editor fragment's editor, accessory view, scroll view and accessory bar in the
 * given root view and assigns them to the fragment's fields. ButterKnife's Utils fails when any of
 * them is missing or has the wrong type. The run button is not stored; it only gets a debouncing
 * ClickListener that calls the fragment's onClick.
 */
package app.compiler.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import app.compiler.R;
import app.compiler.custom.AccessoryView;
import app.compiler.custom.CodeEditor;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class FragmentCodeEditor_ViewBinding implements Unbinder {
    @UiThread
    public FragmentCodeEditor_ViewBinding(FragmentCodeEditor editor, View view) {
        // AccessoryKeyListener later reads this etEditor field, so this binding must run before
        // any accessory key is tapped.
        editor.etEditor = Utils.castView(Utils.findRequiredView(view, R.id.etEditor, "field 'etEditor'"), R.id.etEditor, "field 'etEditor'", CodeEditor.class);
        editor.accessoryView = Utils.castView(Utils.findRequiredView(view, R.id.accessoryView, "field 'accessoryView'"), R.id.accessoryView, "field 'accessoryView'", AccessoryView.class);
        editor.scrollView = Utils.castView(Utils.findRequiredView(view, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", ScrollView.class);
        editor.accessoryBar = Utils.castView(Utils.findRequiredView(view, R.id.accessoryBar, "field 'accessoryBar'"), R.id.accessoryBar, "field 'accessoryBar'", LinearLayout.class);

        Utils.findRequiredView(view, R.id.btnRun, "method 'onClick'").setOnClickListener(new ClickListener(editor));
    }

    // Nothing is released here.
    @Override
    public void unbind() {
    }
}
