/*
 * Builds a title-less full-screen dialog with a search field above a grid of languages, and
 * filters that grid as the user types. createDialog stores the activity, adapter and empty view in
 * fields that the single shared SearchWatcher reads on each keystroke, so it must run before any
 * text can change. The grid shows the empty view whenever the filtered adapter has no items, and
 * the caller's listener handles picks.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import app.compiler.R;
import app.compiler.adapter.DialogListAdapter;
import app.ui.listeners.BaseActivity;

public final class LanguageDialog {
    public Context context;
    public DialogListAdapter dialogListAdapter;
    public TextView tvEmptyView;
    public final LanguageDialog.SearchWatcher searchWatcher = new LanguageDialog.SearchWatcher();

    public final Dialog createDialog(BaseActivity baseActivity, DialogListAdapter adapter, AdapterView.OnItemClickListener listener, boolean cancelable) {
        this.context = baseActivity;
        this.dialogListAdapter = adapter;
        Dialog dialog = new Dialog(baseActivity, R.style.myFullscreenAlertDialogStyle);
        View view = ((LayoutInflater)baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_language, null);
        EditText etSearch = view.findViewById(R.id.etSearch);
        GridView lvLanguages = view.findViewById(R.id.lvLanguages);
        TextView emptyView = view.findViewById(R.id.tvEmptyView);
        this.tvEmptyView = emptyView;
        lvLanguages.setEmptyView(emptyView);
        lvLanguages.setAdapter(adapter);
        // The watcher is the field created with this object, so a second createDialog call reuses
        // it and points it at the newest adapter and empty view.
        etSearch.addTextChangedListener(this.searchWatcher);
        lvLanguages.setOnItemClickListener(listener);
        // FEATURE_NO_TITLE has to be requested before setContentView, otherwise the call throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // One flag controls both back-button and outside-touch dismissal.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnCancelListener(null);
        return dialog;
    }

    /** Filters the language list and updates the empty-view text as the search query changes. */
    private class SearchWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable text) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int after) {
            LanguageDialog.this.dialogListAdapter.getFilter().filter(s);
            // The search_empty_des string is used as a format pattern with the query as its
            // argument, and it is refreshed on every change.
            LanguageDialog.this.tvEmptyView.setText(String.format(LanguageDialog.this.context.getString(R.string.search_empty_des), s.toString()));
        }
    }
}
