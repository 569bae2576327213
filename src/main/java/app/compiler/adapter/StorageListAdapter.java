/*
 * Shows a list of LabelValue entries, one text line per entry with its value, in recycled rows.
 * The list is held as given, each row holds its views in a StorageListRow holder stored in the
 * view's tag, and ids are plain positions.
 */
package app.compiler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.compiler.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.LabelValue;

import java.util.ArrayList;

public final class StorageListAdapter extends BaseAdapter {

    public final Context context;
    /**
     * The caller's list object; only the value of each entry is displayed, never its label.
     */
    public final ArrayList<LabelValue> items;

    public StorageListAdapter(FragmentActivity context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StorageListRow row;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_row_dialog_listview, parent, false);
            row = new StorageListRow(convertView);
            convertView.setTag(row);
        } else {
            row = (StorageListRow) convertView.getTag();
        }

        // Only the value is shown; the view is reused when one is passed in, so each bind
        // overwrites the text.
        row.tv_name.setText(items.get(position).value);

        return convertView;
    }

    public static class StorageListRow {

        @BindView(R.id.tv_name)
        public TextView tv_name;

        public StorageListRow(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
