/*
 * Hosts the code playground: a drawer, plus a two-tab pager with the code editor at position 0 and
 * the output view at position 1, all inside a blurred root layout. onCreate sets up the views, the
 * drawer toggle, remote config, analytics and the Play services check. It only builds the pager
 * when the storage permissions are held; otherwise it shows a permission sheet, and a granted
 * result builds the pager later in onResume. A global-layout listener infers whether the soft
 * keyboard is open and hides or shows the toolbar and tabs to match. File events from the drawer
 * reach the editor fragment through the FileCallback methods. showOutput switches to the output
 * tab and counts successful runs to trigger a rating prompt.
 */
package app.compiler.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.PermissionUtils;
import app.common.FeedbackUtils;
import app.common.SyntaxRegistry;
import common.UriUtils;
import app.compiler.R;
import app.compiler.custom.CodeEditor;
import app.compiler.fragment.FragmentCodeEditor;
import app.compiler.fragment.FragmentIdeDrawer;
import app.compiler.fragment.FragmentPlaygroundOutput;
import app.compiler.service.RegistrationIntentService;
import app.ui.listeners.BaseActivity;
import app.ui.listeners.CallbackHandler;
import app.ui.listeners.DialogClickHandler;
import app.ui.listeners.DialogShowHandler;
import app.ui.listeners.SheetClickHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import util.BrowserFallback;
import util.CustomTabHelper;

import analytics.Analytics;
import com.amplitude.api.AmplitudeClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import callback.FileCallback;

public class ActivityIde extends BaseActivity implements ViewPager.OnPageChangeListener, FileCallback {

    /**
     * Pager position of the code tab; the output tab is INITIAL_INDEX + 1. It is also the index
     * tag handed to the callback and dialog handler objects.
     */
    public static final int INITIAL_INDEX = 0;
    @BindView(R.id.rootLayout)
    public ViewGroup rootLayout;
    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.tabplayground)
    public TabLayout tabLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.blur_view)
    public BlurView blurView;
    public ActionBarDrawerToggle drawerToggle;
    public TabPagerAdapter pagerAdapter;
    /**
     * Stays null until the storage permissions are confirmed, so callbacks that use it assume the
     * pager was built first.
     */
    public FragmentCodeEditor editorFragment = null;
    public FragmentPlaygroundOutput outputFragment;

    /**
     * Set only by a granted result for request code 1; onResume reads it to build the pager after
     * the permission sheet flow.
     */
    public boolean permissionGranted = false;
    /**
     * Keeps layoutListener from being registered more than once, and tells onDestroy whether there
     * is a listener to remove.
     */
    public boolean rootListenerAttached = false;
    public FragmentIdeDrawer drawerFragment = null;
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Infers the keyboard height from how much of the root view the visible window frame and
     * system bars do not cover. It sets the status bar colour and toolbar/tab visibility to match.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public final void onGlobalLayout() {

            int navigationBarHeight = 0;
            int statusBarHeight = 0;
            // System dimension resources are looked up by name; a lookup that finds nothing
            // returns 0, so the bar height stays 0 and the sum below still works.
            int resourceId = getResources().getIdentifier("navigation_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                navigationBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            resourceId = getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            Rect r = new Rect();
            View view = getWindow().getDecorView();
            view.getWindowVisibleDisplayFrame(r);

            int screenHeight = rootLayout.getRootView().getHeight();
            int visibleHeight = r.height() + statusBarHeight + navigationBarHeight;
            // Example: screen 2000 px, status bar 60, navigation bar 120. With no keyboard the
            // frame is 1820, the sum is 2000 and the gap is 0. With an 800 px keyboard the frame
            // is 1020, the sum is 1200 and the gap is 800.
            int keypadHeight = screenHeight - visibleHeight;

            // No keyboard: restore the primary status bar colour and the toolbar; in read mode the
            // tabs stay hidden.
            if (keypadHeight <= 0) {
                int color = getResources().getColor(R.color.colorPrimaryDark);
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(color);
                toolbar.setVisibility(View.VISIBLE);
                if (prefs.isReadMode()) {
                    tabLayout.setVisibility(View.GONE);
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Keyboard open: hide the toolbar and tabs to give the editor more room, and match
                // the status bar to the editor background.
                toolbar.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                int color = getResources().getColor(R.color.editor_bg);
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(color);
            }
        }
    };

    @Override
    public final void onFileRemoved(File file) {
        editorFragment.onFileDeleted();
    }

    @Override
    public final void onFileChanged(File file) {
        editorFragment.onFileSelected(file);
    }

    /**
     * Closes the drawer before handing the file to the editor; the null check covers the case
     * where the pager has not been built yet.
     */
    @Override
    public final void onFileOpened(File file) {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        drawerToggle.syncState();
        if (editorFragment != null) {
            editorFragment.onFileOpened(file);
        }
    }

    @Override
    public final void onCloseDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ide);
        ButterKnife.bind(this, getWindow().getDecorView());
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_gradient_blue));
        final ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        final Drawable windowBackground = getWindow().getDecorView().getBackground();
        // The blur samples the content view and clears each frame with the window's gradient
        // background, so the background set just above must already be in place.
        blurView.setupWith(contentView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(5F);
        setBlurVisible(false);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaults();
        // The fetch completes asynchronously; the result goes to CallbackHandler, tagged with
        // index 0.
        remoteConfig.fetch().addOnCompleteListener(this, new CallbackHandler(INITIAL_INDEX, this));
        AmplitudeClient instance = Analytics.getInstance();
        instance.initialize(this, "YOUR_AMPLITUDE_API_KEY");
        instance.enableForegroundTracking(getApplication());
        setSupportActionBar(toolbar);
        // Both description strings are app_name; the toggle uses them only for accessibility
        // announcements.
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name) {

            @Override
            public final void onDrawerClosed(View view) {
                // The language-changed flag is read and cleared in one step, so each change
                // triggers a single reload no matter how often the drawer closes.
                boolean isChanged = editorFragment.settings.getLanguageChanged();
                editorFragment.settings.setLanguageChanged(false);
                if (isChanged) {
                    editorFragment.fileManager.createFolders();
                    // With no saved last path, the file manager supplies (or creates) a default
                    // file for the new language.
                    if (editorFragment.settings.getLastFilePath() == null) {
                        editorFragment.currentFile = editorFragment.fileManager.getOrCreateFile();
                    } else {
                        editorFragment.currentFile = new File(editorFragment.settings.getLastFilePath());
                    }
                    String fileData = editorFragment.fileManager.readFile(editorFragment.currentFile);
                    editorFragment.etEditor.setText(fileData);
                    editorFragment.updateSubtitle(editorFragment.currentFile.getName());

                    // The language is only applied and highlighted when a name is stored and the
                    // file manager accepts it.
                    if(editorFragment.settings.getLanguageName() != null
                            && editorFragment.fileManager.detectLanguage(editorFragment.settings.getLanguageName()))
                    {
                        editorFragment.etEditor.setLanguage(editorFragment.settings.getLanguageName());
                        CodeEditor etEditor = editorFragment.etEditor;
                        Editable text = etEditor.getText();
                        // Highlight manually without the editor reacting to its own span changes
                        etEditor.autoHighlight = false;
                        etEditor.highlightSyntax(text);
                        etEditor.autoHighlight = true;
                    }
                    // The activity is recreated after the reload, so the whole screen is rebuilt
                    // for the newly chosen language.
                    editorFragment.parentActivity.recreate();
                }
                Analytics.getInstance().logEvent("DRAWER_CLOSE");
            }

            @Override
            public final void onDrawerOpened(View drawerView) {
                FeedbackUtils.hideKeyboard(getCurrentFocus(), getBaseContext());
                TextView tvLang = drawerView.findViewById(R.id.tvLanguageName);
                tvLang.setText(prefs.getLanguageName());
                // The saved position indexes SyntaxRegistry.languages, so -1 is skipped and the
                // icon is left unchanged.
                if (prefs.getLanguagePosition() != -1) {
                    ImageView ivLanguage = drawerView.findViewById(R.id.ivLanguage);
                    ivLanguage.setImageResource(SyntaxRegistry.languages[prefs.getLanguagePosition()].iconRes);
                }
                // The drawer fragment is looked up lazily from the layout's left_drawer container
                // the first time the drawer opens.
                if (drawerFragment == null) {
                    drawerFragment = (FragmentIdeDrawer) getSupportFragmentManager().findFragmentById(R.id.left_drawer);
                }
                drawerFragment.initializeViews();
                FeedbackUtils.logEvent("DRAWER_OPEN");
            }

        };
        mDrawerLayout.addDrawerListener(drawerToggle);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // On restore, the fragment manager has already recreated the fragments, so they are taken
        // from its list rather than built again.
        if (savedInstanceState != null) {
            if (PermissionUtils.hasPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
                ArrayList<Fragment> fragments = (ArrayList<Fragment>) getSupportFragmentManager().getFragments();
                // Only a list of exactly four fragments is read, with the editor at index 2 and
                // the output at index 3; any other size leaves both fields as they were.
                if (fragments.size() == 4) {
                    editorFragment = (FragmentCodeEditor) fragments.get(2);
                    outputFragment = (FragmentPlaygroundOutput) fragments.get(3);
                }
                setupViewPager(viewPager);
                tabLayout.setupWithViewPager(viewPager);
                // -1 marks a missing saved tab, so the pager keeps its default page.
                int tabIndex = savedInstanceState.getInt("tab_index", -1);
                if (tabIndex > -1) {
                    viewPager.setCurrentItem(tabIndex);
                }
                if(drawerFragment == null) {
                    drawerFragment = (FragmentIdeDrawer)getSupportFragmentManager().findFragmentById(R.id.left_drawer);
                }
            } else {
                showPermissionSheet();
            }
        } else if (PermissionUtils.hasPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            // Fresh start with permissions already held: the editor opens the file from a VIEW
            // intent, if there is one.
            String filePath = getFilePathFromIntent(getIntent());
            editorFragment = FragmentCodeEditor.newInstance(filePath);
            outputFragment = new FragmentPlaygroundOutput();
            setupViewPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
        } else {
            showPermissionSheet();
        }

        boolean mCheckGooglePlayServices;
        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // Errors that Play services can resolve show its dialog, using request code 1; any other
        // failure ends the activity.
        if (result != ConnectionResult.SUCCESS) {
            if (result == ConnectionResult.SERVICE_MISSING || result == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                    || result == ConnectionResult.SERVICE_DISABLED || result == ConnectionResult.SERVICE_INVALID) {
                googleAPI.getErrorDialog(this, result, 1, null).show();
            } else {
                Log.i("TAG", "This device is not supported.");
                finish();
            }
            mCheckGooglePlayServices = false;
        } else {
            mCheckGooglePlayServices = true;
        }

        // A registration service is started only when Play services are usable and no FCM token
        // has been stored yet.
        if (mCheckGooglePlayServices && prefs.prefs.getString("fcmtoken", "").equals("")) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }



        // An optional "url" extra is opened in a Custom Tab with the primary-coloured toolbar and
        // the page title shown.
        if (getIntent().getStringExtra("url") != null) {
            String customBrowsePage = getIntent().getStringExtra("url");
            CustomTabsIntent.Builder cb = new CustomTabsIntent.Builder();
            cb.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            cb.setShowTitle(true);
            CustomTabsIntent customTabIntent = cb.build();

            CustomTabHelper.openCustomTab(this, customTabIntent, Uri.parse(customBrowsePage),
                    new BrowserFallback());
        }
        if (!rootListenerAttached) {
            rootLayout = findViewById(R.id.rootLayout);
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            rootListenerAttached = true;
        }
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * The blur is turned off and the view removed from layout together, so a hidden blur view does
     * no rendering work.
     */
    public final void setBlurVisible(boolean visible) {
        blurView.setBlurEnabled(visible);
        blurView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void setupListeners() {

    }


    /**
     * The output tab is at position 1. If the field was not restored, the fragment is taken from
     * the adapter's map.
     */
    public final void showOutput(final String result) {
        if (tabLayout.getTabAt(1) != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            Objects.requireNonNull(tab);
            tab.select();
        }
        if (outputFragment == null) {
            TabPagerAdapter mSectionsPagerAdapter = (TabPagerAdapter) viewPager.getAdapter();
            if (mSectionsPagerAdapter != null) {
                this.outputFragment = (FragmentPlaygroundOutput) mSectionsPagerAdapter.getItem(1);
            }
        }
        outputFragment.showOutput(result);
        // Each successful run bumps a stored counter. The rating prompt is posted after one second
        // only when the count reaches exactly 3 and the app is not marked as rated, so later runs
        // do not prompt again.
        int count = prefs.prefs.getInt("successCompilerCount", 0) + 1;
        prefs.prefs.edit().putInt("successCompilerCount", count).apply();
        if (!prefs.prefs.getBoolean("isRated", false)) {
            if (prefs.prefs.getInt("successCompilerCount", 0) == 3) {
                new Handler().postDelayed(new OpenRatingTask(this), 1000);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewPager != null) {
            // The index stored here is read back in onCreate under the same "tab_index" key.
            outState.putInt("tab_index", viewPager.getCurrentItem());
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle must be told about configuration changes so its drawer indicator stays in
        // sync.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the view state is restored makes the toggle icon match whether the drawer
        // was open.
        drawerToggle.syncState();
    }

    /**
     * The first back press closes an open drawer, a second one returns from the output tab to the
     * code tab, and only a press on the code tab finishes. With no adapter set, as before the
     * pager is built, back does nothing here.
     */
    @Override
    public final void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
        } else if (viewPager.getAdapter() != null) {
            TabPagerAdapter mSectionsPagerAdapter = (TabPagerAdapter) viewPager.getAdapter();
            Fragment fragment = mSectionsPagerAdapter.getItem(1);
            if (fragment.isVisible() && fragment.getUserVisibleHint()) {
                TabLayout.Tab tab = tabLayout.getTabAt(0);
                Objects.requireNonNull(tab);
                tab.select();
            } else {
                finish();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Lets the toggle consume the home button first, so that button opens and closes the
        // drawer.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, final int positionOffsetPixels) {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for request code 1 is forwarded to the drawer fragment.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            drawerFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        if (requestCode != 1) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Request code 1 is the storage permission request. A grant only sets the flag; the pager
        // is built in onResume, which runs after this callback.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            permissionGranted = true;
        } else {
            finish();
            Toast.makeText(getBaseContext(), getString(R.string.premission_denied), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (permissionGranted) {
            // The null check keeps onResume from building the pager again once the editor exists.
            if (editorFragment == null) {
                String filePath = getFilePathFromIntent(getIntent());
                editorFragment = FragmentCodeEditor.newInstance(filePath);
                outputFragment = new FragmentPlaygroundOutput();
                setupViewPager(viewPager);
                tabLayout.setupWithViewPager(viewPager);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the listener that onCreate attached, so the tree observer no longer holds a
        // reference to this activity.
        if (rootListenerAttached) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public final String getFilePathFromIntent(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        // setFlags replaces every flag on the intent with the two URI grant flags.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Only a VIEW intent with both a MIME type and a data URI yields a path; anything else
        // returns null, and the editor then falls back to its own default file.
        if (Intent.ACTION_VIEW.equals(action) && type != null && intent.getData() != null) {
            return UriUtils.getPath(ActivityIde.this.getBaseContext(), intent.getData());
        }
        return null;
    }

    /**
     * Fills the adapter's titles and fragment map in tab order before attaching it; titles are
     * appended, so position 0 is the code tab and position 1 is the output tab.
     */
    public final void setupViewPager(ViewPager viewPager) {
        pagerAdapter.titles.add(getString(R.string.caps_code));
        pagerAdapter.fragments.put(INITIAL_INDEX, editorFragment);
        pagerAdapter.titles.add(getString(R.string.caps_output));
        pagerAdapter.fragments.put(INITIAL_INDEX + 1, outputFragment);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * The sheet cannot be dismissed by back or by an outside tap; it closes only through its two
     * buttons, whose handlers get the sheet. It is not shown once the activity is finishing.
     */
    public final void showPermissionSheet() {
        View view = View.inflate(this, R.layout.bs_permission, null);
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setCancelable(false);
        sheet.setContentView(view);
        // The behaviour is read from the sheet's container, which exists only after
        // setContentView, so the peek height can be set.
        BottomSheetBehavior<View> mBehavior = BottomSheetBehavior.from((View) view.getParent());
        mBehavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.dimen_460));
        ImageView btnClose = view.findViewById(R.id.image_close);
        Button btnAllow = view.findViewById(R.id.btnAllow);
        btnAllow.setOnClickListener(new DialogClickHandler(INITIAL_INDEX, this, sheet));
        btnClose.setOnClickListener(new SheetClickHandler(this, sheet, INITIAL_INDEX));
        sheet.setOnShowListener(new DialogShowHandler(this, INITIAL_INDEX));
        if (!isFinishing()) {
            sheet.show();
        }
    }

    /**
     * Pager adapter backed by a position-keyed map of fragments and a parallel title list; the
     * page count is the number of map entries.
     */
    public static final class TabPagerAdapter extends FragmentStatePagerAdapter {
        public final ArrayList titles;
        public SparseArray<Fragment> fragments;

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        @NonNull
        public final Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }

        @Override
        @NonNull
        public final Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The super call may return a fragment the manager restored rather than the one given
            // to getItem, so the map is updated to the instance actually shown.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, f);
            return f;
        }

        @Override
        public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The entry for a destroyed page is dropped from the map before the superclass saves
            // and removes that fragment.
            this.fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            titles = new ArrayList();
            fragments = new SparseArray<>();
        }
    }
}
