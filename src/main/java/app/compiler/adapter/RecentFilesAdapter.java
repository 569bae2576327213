/*
 * Lists recently used files, showing each entry's title as the name and its body as a path with
 * the external storage root replaced by the text "Internal Storage". Rows are recycled through a
 * RecentFileRow holder kept in the view tag. Each row's remove icon gets a RemoveClickListener
 * built from this adapter and that row's position.
 */
package app.compiler.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.compiler.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.Notice;

import database.FileHelper;

import listener.RemoveClickListener;

import java.util.ArrayList;

public final class RecentFilesAdapter extends BaseAdapter {

    public final Context context;
    /**
     * Holds the caller's list object, so changes made to it show after notifyDataSetChanged.
     */
    public final ArrayList<Notice> files;
    public final FileHelper fileHelper;

    public RecentFilesAdapter(FragmentActivity context, ArrayList files) {
        this.context = context;
        fileHelper = new FileHelper(context);
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int i) {
        return files.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so they change when entries move.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecentFileRow row;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_row_recent_files, parent, false);
            row = new RecentFileRow(convertView);
            convertView.setTag(row);
        } else {
            row = (RecentFileRow) convertView.getTag();
        }

        // A position beyond the list leaves the recycled row showing whatever it showed before.
        if (files.size() > 0 && files.size() > position) {
            row.tvFileName.setText(files.get(position).title);
            row.tvFilePath.setText(files.get(position).body.replace(Environment.getExternalStorageDirectory().getAbsolutePath(),"Internal Storage"));
            // A new listener is set on every bind, so a recycled view reports its current position
            // rather than an old one.
            row.ivRemove.setOnClickListener(new RemoveClickListener(this,position));
        }

        return convertView;
    }

    public static class RecentFileRow {
        @BindView(R.id.tvFileName)
        public TextView tvFileName;
        @BindView(R.id.ivRemove)
        public ImageView ivRemove;
        @BindView(R.id.tvFilePath)
        public TextView tvFilePath;

        public RecentFileRow(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
