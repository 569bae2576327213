/*
 * One picker page. onCreate reads the folder, filter and hidden-file settings from its arguments,
 * onCreateView lists the folder into files and shows one name per entry, and onItemClick maps the
 * tapped position back into files. Every deeper folder gets a fresh instance from newInstance with
 * the same settings, so the filter carries down the tree.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.common.FileComparator;
import app.compiler.R;
import app.compiler.listener.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * Lists one folder of the file picker, folders first. A folder opens in a new browser on the back
 * stack; a file is handed back to the picker's caller as "result_file_path".
 */
public class FragmentFileBrowser extends BaseFragment implements AdapterView.OnItemClickListener {
    public String path;
    public Pattern pattern;
    /**
     * Boxed, so a missing or null argument counts as false wherever the code compares it with
     * Boolean.TRUE.
     */
    public Boolean directoriesFilter, showHidden;
    /**
     * Index-aligned with the list rows: onItemClick relies on row i showing files.get(i).
     */
    public final ArrayList<File> files = new ArrayList<>();

    /**
     * The pattern, when given, must match file names, and folder names too when directoriesFilter
     * is true. Hidden entries are listed only when showHidden is true.
     */
    public static FragmentFileBrowser newInstance(String path, Pattern pattern, Boolean directoriesFilter, Boolean showHidden) {
        // The settings travel in the arguments Bundle, so a fragment the system recreates reads
        // them back in onCreate; Pattern and Boolean are Serializable, which putSerializable
        // needs.
        FragmentFileBrowser fragment = new FragmentFileBrowser();
        Bundle args = new Bundle();
        args.putString("arg_file_path", path);
        args.putSerializable("arg_regexp_file_filter", pattern);
        args.putSerializable("arg_directories_filter", directoriesFilter);
        args.putSerializable("arg_show_hidden", showHidden);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getArguments().getString("arg_file_path");
        pattern = (Pattern) getArguments().getSerializable("arg_regexp_file_filter");
        directoriesFilter = (Boolean) getArguments().getSerializable("arg_directories_filter");
        showHidden = (Boolean) getArguments().getSerializable("arg_show_hidden");
        // The picker's start folder, when it lies on this volume, is shown instead of the volume
        // root, once: it is taken off the intent so later browsers list what they are given.
        String startPath = activity.getIntent().getStringExtra("arg_start_path");
        if (startPath != null) {
            activity.getIntent().removeExtra("arg_start_path");
            // The prefix test keeps a start folder only when it lies under this page's path, e.g.
            // path /sdcard with start /sdcard/Compiler/python.
            if (startPath.startsWith(path) && new File(startPath).isDirectory()) {
                path = startPath;
                // Writing the new path back into the arguments keeps it if the fragment is
                // recreated, because the start extra is already gone from the intent.
                getArguments().putString("arg_file_path", path);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared first because the view is rebuilt whenever the page comes back from the back
        // stack, and entries would otherwise be added twice.
        files.clear();
        File[] entries = new File(path).listFiles();
        // listFiles gives null when the path is not a readable folder; that leaves an empty list
        // instead of a crash.
        if (entries != null) {
            for (File file : entries) {
                if (file.isHidden() && !Boolean.TRUE.equals(showHidden)) {
                    continue;
                }
                // Files are always held to the pattern, folders only when directoriesFilter is
                // true, so with it false every folder stays reachable.
                if (pattern != null && (file.isFile() || Boolean.TRUE.equals(directoriesFilter))
                        && !pattern.matcher(file.getName()).matches()) {
                    continue;
                }
                files.add(file);
            }
        }
        Collections.sort(files, new FileComparator());

        ArrayList<String> names = new ArrayList<>();
        for (File file : files) {
            // The trailing separator marks a folder, e.g. "java/".
            names.add(file.isDirectory() ? file.getName() + File.separator : file.getName());
        }
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = files.get(position);
        if (file.isDirectory()) {
            // Replacing the page inside R.id.container and adding it to the back stack lets Back
            // return to the parent listing.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    newInstance(file.getPath(), pattern, directoriesFilter, showHidden)).addToBackStack(null).commit();
        } else {
            Intent result = new Intent();
            result.putExtra("result_file_path", file.getPath());
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setupListeners() {
    }
}
