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
    public final void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // All four arguments pass through unchanged. The position indexes the fragment's
        // storageRoots in list order.
        fragment.onItemClick(p0, p1, p2, p3);
    }
}
