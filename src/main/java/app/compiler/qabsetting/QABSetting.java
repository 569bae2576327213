/*
 * Loads the full symbol list and the language's current choice from the preferences, then shows
 * one check box per symbol in a four-column grid. Each tick or untick updates the chosen set. The
 * adapter reads the outer activity's symbols and chosen fields, so both are filled before the
 * adapter is attached. onViewClicked writes the choice back in the full list's order, then opens
 * the editor and finishes.
 */
package app.compiler.qabsetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compiler.R;
import app.compiler.activity.ActivityIde;
import app.ui.listeners.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Quick-access bar settings: chooses which accessory-bar symbols the language in the "language"
 * extra shows. The choice is stored under the language's name in PreferenceStore.getSymbols'
 * format; close saves it and returns to the editor.
 */
public class QABSetting extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rvQab)
    public RecyclerView rvQab;
    public String language;
    /** Every symbol the bar can show, in bar order. */
    public final ArrayList<String> symbols = new ArrayList<>();
    /**
     * Holds only membership, so ticking a symbol twice keeps one copy. Its iteration order is
     * never used, because saving walks symbols instead.
     */
    public final HashSet<String> chosen = new HashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qab_setting);
        ButterKnife.bind(this);
        language = getIntent().getStringExtra("language");
        toolbar.setTitle(language);
        // Filled before the adapter is set, since the adapter's item count is the size of this
        // list.
        symbols.addAll(parseSymbols(prefs.getSymbols(null)));
        chosen.addAll(parseSymbols(prefs.getSymbols(language)));
        rvQab.setLayoutManager(new GridLayoutManager(this, 4));
        rvQab.setAdapter(new SymbolAdapter());
    }

    /** Reads the stored list literal, e.g. "[TAB, {, }]", the way AccessoryView does. */
    public static List<String> parseSymbols(String stored) {
        // Drops the first and last characters, then splits on comma-space; for example "[TAB, {,
        // }]" gives TAB, { and }. The list from asList is fixed-size, which does not matter here
        // because callers only copy it with addAll.
        return Arrays.asList(stored.substring(1, stored.length() - 1).split(", "));
    }

    /** Saves the chosen symbols in bar order and returns to the editor. */
    public void onViewClicked() {
        // Walking symbols rather than chosen keeps the saved order equal to the bar order; for
        // example, ticking } and then TAB still saves [TAB, }].
        ArrayList<String> selected = new ArrayList<>();
        for (String symbol : symbols) {
            if (chosen.contains(symbol)) {
                selected.add(symbol);
            }
        }
        // selected.toString() writes the same bracket and comma-space form that parseSymbols reads
        // back.
        prefs.prefs.edit().putString(language, selected.toString()).apply();
        startActivity(new Intent(this, ActivityIde.class));
        finish();
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setupListeners() {
    }

    /** One check box per symbol; checked means the bar shows it. */
    public final class SymbolAdapter extends RecyclerView.Adapter<SymbolAdapter.SymbolRow> {

        @NonNull
        @Override
        public SymbolRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a bare check box made in code; onBindViewHolder sets its text and state.
            return new SymbolRow(new CheckBox(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull SymbolRow row, int position) {
            // The listener below captures this symbol rather than the position, so it updates the
            // set for the symbol the row showed when it was bound.
            final String symbol = symbols.get(position);
            // The old listener goes first, so setting the recycled box's state records nothing.
            row.checkBox.setOnCheckedChangeListener(null);
            row.checkBox.setText(symbol);
            row.checkBox.setChecked(chosen.contains(symbol));
            row.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        chosen.add(symbol);
                    } else {
                        chosen.remove(symbol);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return symbols.size();
        }

        public final class SymbolRow extends RecyclerView.ViewHolder {
            public final CheckBox checkBox;

            public SymbolRow(CheckBox checkBox) {
                super(checkBox);
                this.checkBox = checkBox;
            }
        }
    }
}
