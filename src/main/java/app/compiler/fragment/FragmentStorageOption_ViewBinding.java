package app.compiler.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import app.compiler.R;

import butterknife.Unbinder;

import s.c_2;

/**
 * Binds lvLanguages to storageOption and sends its item clicks to
 * FragmentStorageOption.onItemClick through a forwarder.
 */
public class FragmentStorageOption_ViewBinding implements Unbinder {

    @UiThread
    public FragmentStorageOption_ViewBinding(FragmentStorageOption target, View source) {
        View view;
        view = c_2.b(source, R.id.lvLanguages, "field 'storageOption' and method 'onItemClick'");
        target.storageOption = c_2.a(view, R.id.lvLanguages, "field 'storageOption'", ListView.class);
        ((AdapterView<?>) view).setOnItemClickListener(
                new FragmentStorageOption_ViewBinding$ItemClickForwarder(target)
        );
    }
}
