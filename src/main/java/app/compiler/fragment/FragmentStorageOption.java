/*
 * Lets the user pick a storage volume and then opens a file browser rooted on it. onCreateView
 * copies the directory, pattern and hidden-file filters from the arguments into fields, derives
 * one labelled root per external files directory, and fills the list. Each click replaces the
 * container with FragmentFileBrowser, passes the same three filters, and adds the switch to the
 * back stack. With exactly one root the list is skipped at once, without a back stack entry, and
 * the browser opens at the external storage directory.
 */
package app.compiler.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import app.compiler.R;
import app.compiler.adapter.StorageListAdapter;

import app.compiler.listener.BaseFragment;
import listener.FragmentFileBrowser;

import app.common.LabelValue;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class FragmentStorageOption extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.lvLanguages)
    public ListView storageOption;
    public Pattern regexpFileFilter;
    public Boolean directoriesOnly, showHidden;
    public ArrayList<LabelValue> storageRoots;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_storage_option, container, false);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            // Missing flags read as false and a missing pattern leaves regexpFileFilter null;
            // without any arguments all three fields stay null.
            directoriesOnly = getArguments().getBoolean("arg_directories_filter");
            regexpFileFilter = (Pattern) getArguments().getSerializable("arg_regexp_file_filter");
            showHidden = getArguments().getBoolean("arg_show_hidden", false);
        }

        storageRoots = new ArrayList<>();
        File[] fileExternalDirectories = ContextCompat.getExternalFilesDirs(activity, null);

        for (File fileRoot : fileExternalDirectories) {
            // entries of unavailable storage are null
            if (fileRoot == null) {
                continue;
            }
            // climb up to the topmost parent that still lies on the same volume
            fileRoot = new File(fileRoot.getAbsolutePath());
            long totalSpace = fileRoot.getTotalSpace();
            File tempRoot;
            // Climbing stops at the filesystem root or at the first parent whose total size
            // differs, which marks a different mount.
            while ((tempRoot = fileRoot.getParentFile()) != null && tempRoot.getTotalSpace() == totalSpace) {
                fileRoot = tempRoot;
            }

            String absolutePath = fileRoot.getAbsolutePath();
            // Example: a root equal to the primary external storage path becomes "Internal
            // Storage", which has no slash and stays whole, while a root such as /storage/sdcard1
            // keeps only its last segment, sdcard1.
            String title = absolutePath.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "Internal Storage");
            title = title.substring(title.lastIndexOf("/") + 1);

            storageRoots.add(new LabelValue(absolutePath, title));
        }

        storageOption.setAdapter(new StorageListAdapter(getActivity(), storageRoots));
        storageOption.setOnItemClickListener(this);

        // The replace is not added to the back stack, so back does not return to this one-item
        // list.
        if (storageRoots.size() == 1) {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, FragmentFileBrowser.newInstance(Environment.getExternalStorageDirectory().getAbsolutePath(), regexpFileFilter, directoriesOnly, showHidden)).commit();
        }

        return view;
    }

    @OnItemClick(R.id.lvLanguages)
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a single root every position opens the external storage directory rather than the
        // entry's key, matching the automatic jump in onCreateView.
        if (storageRoots.size() == 1) {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    FragmentFileBrowser.newInstance(Environment.getExternalStorageDirectory().getAbsolutePath(),
                            regexpFileFilter,
                            directoriesOnly,
                            showHidden)).addToBackStack(null).commit();
        } else {
            // Otherwise the clicked entry's key selects the browser root, and the back stack entry
            // lets back return to this list.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    FragmentFileBrowser.newInstance(storageRoots.get(position).key,
                            regexpFileFilter,
                            directoriesOnly,
                            showHidden)).addToBackStack(null).commit();
        }
    }

    @Override
    public final void setupListeners() {

    }

    @Override
    public final void setupViews() {
    }

}
