package app.compiler.fragment;

import android.view.View;
import android.widget.AdapterView;

/** Forwards calls from {@link AdapterView.OnItemClickListener} to
 * {@link FragmentStorageOption#onItemClick}. */
public final class FragmentStorageOption_ViewBinding$ItemClickForwarder implements AdapterView.OnItemClickListener {

    public final FragmentStorageOption fragment;

    public FragmentStorageOption_ViewBinding$ItemClickForwarder(FragmentStorageOption fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All four arguments pass through unchanged. The position indexes the fragment's
        // storageRoots in list order.
        fragment.onItemClick(parent, view, position, id);
    }
}
