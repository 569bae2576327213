/*
 * Connects the lvLanguages list to FragmentStorageOption.storageOption and routes its item clicks
 * into the fragment's onItemClick through ItemClickForwarder; unbind undoes both and may run only
 * once. The fragment later installs itself as the list's click listener, replacing the forwarder,
 * and both paths reach the same onItemClick.
 */
package app.compiler.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.compiler.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class FragmentStorageOption_ViewBinding implements Unbinder {
    private FragmentStorageOption target;

    private View viewLvLanguages;

    @UiThread
    public FragmentStorageOption_ViewBinding(FragmentStorageOption target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks lvLanguages; the description string names the field and
        // method that needed it in that error.
        view = Utils.findRequiredView(source, R.id.lvLanguages, "field 'storageOption' and method 'onItemClick'");
        target.storageOption = Utils.castView(view, R.id.lvLanguages, "field 'storageOption'", ListView.class);
        ((AdapterView<?>) view).setOnItemClickListener(
                new ItemClickForwarder(target)
        );
        viewLvLanguages = view;
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentStorageOption target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.storageOption = null;

        ((AdapterView<?>) viewLvLanguages).setOnItemClickListener(null);
        viewLvLanguages = null;
    }

    /** Forwards calls from {@link AdapterView.OnItemClickListener} to
     * {@link FragmentStorageOption#onItemClick}. */
    public static final class ItemClickForwarder implements AdapterView.OnItemClickListener {

        public final FragmentStorageOption fragment;

        public ItemClickForwarder(FragmentStorageOption fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            fragment.onItemClick(parent, view, position, id);
        }
    }
}
