/*
 * Binds the single name TextView of a storage-list row by id into the StorageListRow holder; a
 * missing view fails during binding. Unbinding does nothing.
 */
package app.compiler.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.compiler.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class StorageListAdapter$StorageListRow_ViewBinding implements Unbinder {
    @UiThread
    public StorageListAdapter$StorageListRow_ViewBinding(StorageListAdapter.StorageListRow target, View source) {
        target.tv_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
