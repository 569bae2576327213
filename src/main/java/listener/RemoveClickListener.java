/*
 * Bound to one row position: the click removes that entry from the stored recent files by its
 * code, then from the adapter's list, and redraws.
 */
package listener;

import android.view.View;

import app.common.Notice;
import app.compiler.adapter.RecentFilesAdapter;

/**
 * The remove button of a recent-file row: deletes the entry from the store and from the list.
 */
public final class RemoveClickListener implements View.OnClickListener {
    public final RecentFilesAdapter adapter;
    public final int position;

    public RemoveClickListener(RecentFilesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // code holds the entry's _id, as loadRecentFiles stored it.
        Notice notice = adapter.files.get(position);
        adapter.fileHelper.removeRecentFile(notice.code);
        adapter.files.remove(position);
        // Without this call the list would keep showing the removed row.
        adapter.notifyDataSetChanged();
    }
}
