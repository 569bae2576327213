/*
 * Every item click is handled the same way, whatever its position or id. It also dismisses the
 * fragment's popup window and stores dismissButtonClicked as true.
 */
package app.compiler.listener;

import android.view.View;
import android.widget.AdapterView;

import app.common.PreferenceStore;
import app.compiler.fragment.FragmentPlaygroundOutput;

/**
 * Hides the rating card and resets the run counter when an item is clicked.
 */
public final class OutputItemClickListener implements AdapterView.OnItemClickListener {
    public final FragmentPlaygroundOutput fragment;

    public OutputItemClickListener(FragmentPlaygroundOutput fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        fragment.rateCardView.setVisibility(View.GONE);
        fragment.popupWindow.dismiss();
        PreferenceStore settings = fragment.settings;
        // Each value goes through its own editor and apply(), so the two writes are separate
        // updates.
        settings.prefs.edit().putInt("run_count", 0).apply();
        settings.prefs.edit().putBoolean("dismissButtonClicked", true).apply();
    }
}
