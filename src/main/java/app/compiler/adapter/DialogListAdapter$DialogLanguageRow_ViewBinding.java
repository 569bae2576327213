/*
 * Binds the three views of a language row: each view is looked up by id in the inflated row, cast
 * to its widget class and stored in the matching field of the DialogLanguageRow holder.
 */
package app.compiler.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.compiler.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class DialogListAdapter$DialogLanguageRow_ViewBinding implements Unbinder {
    @UiThread
    public DialogListAdapter$DialogLanguageRow_ViewBinding(DialogListAdapter.DialogLanguageRow target, View source) {
        // The view with id llBg fills the field named rlBg as a LinearLayout.
        target.rlBg = Utils.castView(Utils.findRequiredView(source, R.id.llBg, "field 'rlBg'"), R.id.llBg, "field 'rlBg'", LinearLayout.class);
        target.ivLogo = Utils.castView(Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'"), R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'", TextView.class);
    }

    /**
     * Unbinding does nothing, so the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
