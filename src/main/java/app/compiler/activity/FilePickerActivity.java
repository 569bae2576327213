/*
 * Hosts the storage-option fragment in a container built in code rather than from a layout. The
 * fragment receives the launching intent's extras as its arguments.
 */
package app.compiler.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.compiler.R;
import app.compiler.fragment.FragmentStorageOption;
import app.ui.listeners.BaseActivity;

/**
 * The file picker the drawer starts: the storage list in R.id.container, then the folders of the
 * chosen volume. The intent's extras are the storage list's arguments; the picked file comes back
 * as "result_file_path" with RESULT_OK.
 */
public class FilePickerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id must be set before replace, because replace finds its target by R.id.container.
        container.setId(R.id.container);
        setContentView(container);
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            FragmentStorageOption storageOption = new FragmentStorageOption();
            storageOption.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.container, storageOption).commit();
        }
    }

    /**
     * There is nothing to bind here: the whole view tree is the single container made in onCreate.
     */
    @Override
    public void setupViews() {
    }

    @Override
    public void setupListeners() {
    }
}
