/*
 * Supplies the rows of a searchable list of languages, each showing a name and logo on one of four
 * rotating background drawables, with the saved language name highlighted. The constructor keeps
 * the given list as both the full set and the shown set. ListFilter matches a case-insensitive
 * substring against the full set, and publishResults swaps in the result as the shown list and
 * refreshes the view. Row views are recycled, and a DialogLanguageRow holder is stored in each
 * view's tag.
 */
package app.compiler.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.compiler.R;

import app.ui.listeners.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import app.compiler.model.DialogLanguage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class DialogListAdapter extends BaseAdapter implements Filterable {

    public final Context context;
    /**
     * The unfiltered list that every filter pass reads from.
     */
    public final ArrayList<DialogLanguage> allItems;
    /**
     * The list currently shown, replaced on each publishResults; getCount, getItem and getView all
     * read from it.
     */
    public ArrayList<DialogLanguage> items;
    public ListFilter filter;

    public DialogListAdapter(BaseActivity context, ArrayList languages) {
        this.context = context;
        this.items = languages;
        // Both fields point to the same list object until a filter with non-empty text publishes a
        // new list.
        allItems = items;
        // Creates the filter eagerly, so filter is non-null from construction on.
        getFilter();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ListFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // All rows report the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialogLanguageRow row;
        // A new view is inflated only when there is none to recycle; otherwise the holder is read
        // back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_courses, parent, false);
            row = new DialogLanguageRow(convertView);
            convertView.setTag(row);
        } else {
            row = (DialogLanguageRow) convertView.getTag();
        }
        // Moving positions 0 to 2 up by 4 leaves gridIndex % 4 unchanged (2 becomes 6, and 6 % 4
        // is 2), so row p gets drawable p % 4 + 1, e.g. position 5 gets grid_2.
        int gridIndex = position;
        if (gridIndex < 3) {
            gridIndex = gridIndex + 4;
        }
        switch (gridIndex % 4) {

            case 0:
                row.rlBg.setBackgroundResource(R.drawable.drawable_course_grid_1);
                break;

            case 1:
                row.rlBg.setBackgroundResource(R.drawable.drawable_course_grid_2);
                break;

            case 2:
                row.rlBg.setBackgroundResource(R.drawable.drawable_course_grid_3);
                break;

            case 3:
                row.rlBg.setBackgroundResource(R.drawable.drawable_course_grid_4);
                break;
        }


        row.tvName.setText(items.get(position).name);
        row.ivLogo.setImageResource(items.get(position).logo);

        // The saved name is read again for every row drawn; with no saved name, every row gets the
        // default background.
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.default_preference), Context.MODE_PRIVATE);
        FirebaseRemoteConfig.getInstance();
        String name = prefs.getString("languageName", null);
        if (name != null) {
            FirebaseRemoteConfig.getInstance();
            // highlight the currently selected language
            if (items.get(position).name.equals(prefs.getString("languageName", null))) {
                row.tvName.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGrayBlueLightest));
                // Returning here keeps the highlight instead of the default colour set below.
                return convertView;
            }
        }
        // A recycled view may still hold the highlight from another row, so every non-selected row
        // is reset explicitly.
        row.tvName.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhiteBlueLightestDN));

        return convertView;
    }

    public static class DialogLanguageRow {
        @BindView(R.id.llBg)
        public LinearLayout rlBg;
        @BindView(R.id.ivLogo)
        public ImageView ivLogo;
        @BindView(R.id.tvName)
        public TextView tvName;

        public DialogLanguageRow(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public final class ListFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (prefix != null && prefix.length() > 0) {
                ArrayList<DialogLanguage> list = new ArrayList<>();

                for (int i = 0; i < allItems.size(); i++) {
                    // Both sides are upper-cased, so "ja" matches "Java" and "JavaScript".
                    if (allItems.get(i).name.toUpperCase().contains(prefix.toString().toUpperCase())) {
                        // Each match is a new DialogLanguage built from the logo and name, not the
                        // entry from allItems.
                        list.add(new DialogLanguage(allItems.get(i).logo, allItems.get(i).name));
                    }
                }
                results.count = list.size();
                results.values = list;
            } else {
                results.count = allItems.size();
                results.values = allItems;
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The cast relies on performFiltering always storing an ArrayList of DialogLanguage in
            // values.
            items = (ArrayList<DialogLanguage>) results.values;
            notifyDataSetChanged();
        }
    }
}
