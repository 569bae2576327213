/*
 * Runs the IDE's side drawer: it shows the current language and up to twenty recent files for it,
 * and handles language switching, creating and opening files, Google and Firebase sign-in, editor
 * font size and links to other screens. The current language name, and its position in
 * SyntaxRegistry.languages, live in languageSettings; nearly every handler reads or changes them,
 * then refreshes the header icon and name and reloads the recent list. The recentFiles list is
 * shared by reference with recentFilesAdapter and is refilled in place by loadRecentFiles.
 * onCreate must create the settings and database helper before onCreateView uses them.
 * onCreateView builds the sign-in client that the sign-in clicks rely on, and onStart and onStop
 * pair the auth-listener registration.
 */
package app.compiler.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import app.common.CircleCropTransformation;
import app.common.FeedbackUtils;
import app.common.FileManager;
import app.common.LanguageDialog;
import app.common.Notice;
import app.common.PermissionUtils;
import app.common.PreferenceStore;
import app.common.SyntaxRegistry;
import app.compiler.R;
import app.compiler.activity.AboutActivity;
import app.compiler.activity.FilePickerActivity;
import app.compiler.activity.RatingActivityNew;
import app.compiler.adapter.DialogListAdapter;
import app.compiler.adapter.RecentFilesAdapter;
import app.compiler.custom.DialogCreateFile;
import app.compiler.listener.NoOpAuthStateListener;
import app.compiler.listener.BaseFragment;
import app.compiler.listener.DrawerFontSizeListener;
import app.compiler.listener.DrawerTextSizeListener;
import app.compiler.listener.MultiTaskCallback;
import app.compiler.listener.NoOpClickListener;
import app.compiler.listener.ShareDialogListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import analytics.Analytics;
import analytics.AnalyticsClient;
import analytics.AnalyticsEvent;
import com.amplitude.api.Utils;

import callback.DrawerListener;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthStateNotification;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import database.FileHelper;

import app.compiler.model.DialogLanguage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Acts as the click listener for the drawer's buttons, the recent-file list and the language
 * dialog. Request code 1 is the file picker, 2 is the accounts permission and 3 is Google sign-in;
 * all three are matched again in the result callbacks below.
 */
public class FragmentIdeDrawer extends BaseFragment
        implements DialogInterface.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * The list object is kept for the fragment's life and cleared and refilled in language order
     * each time the language dialog opens, so a list position equals an index into
     * SyntaxRegistry.languages.
     */
    public final ArrayList<DialogLanguage> languageItems = new ArrayList<>();
    @BindView(R.id.llMenu)
    public LinearLayout llMenu;

    @BindView(R.id.tvEmail)
    public TextView tvEmail;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.ivProfilePic)
    public ImageView ivProfilePic;
    @BindView(R.id.ivLanguage)
    public ImageView ivLanguage;
    @BindView(R.id.ivSignout)
    public ImageView ivSignout;
    /**
     * The layout may not contain this view, so every write to it checks for null first.
     */
    @BindView(R.id.tvLanguageName)
    @Nullable
    public TextView tvLanguageName;
    @BindView(R.id.btnSignin)
    public AppCompatButton btnSignin;
    @BindView(R.id.tvMenuFeedback)
    public TextView tvMenuFeedback;
    @BindView(R.id.lvRecentFileList)
    public ListView lvRecentFileList;
    /**
     * Set from the host in onAttach; onActivityResult fetches it again from getActivity if it has
     * become null.
     */
    public DrawerListener listener;
    /**
     * Created in onCreate. Its language position indexes SyntaxRegistry.languages for icons,
     * folders and extensions, so it must stay in range of that array.
     */
    public PreferenceStore languageSettings;
    public FileHelper recentFilesHelper;
    public Dialog languageDialog;
    public DialogListAdapter languageListAdapter;
    public FirebaseAuth firebaseAuth;
    public NoOpAuthStateListener authStateListener;
    /**
     * Created in onCreateView and handed to recentFilesAdapter, so it is emptied and refilled in
     * place rather than replaced.
     */
    public ArrayList<Notice> recentFiles;
    public RecentFilesAdapter recentFilesAdapter;
    public GoogleSignInClient googleSignInClient;

    public final void startSignIn() {
        // googleSignInClient is built in onCreateView, so this only works after the view exists;
        // the result returns to onActivityResult under code 3.
        startActivityForResult(googleSignInClient.getSignInIntent(), 3);
    }

    /**
     * Fills recentFiles with the current language's rows from the RecentFiles table, newest first.
     */
    public final void loadRecentFiles() {
        String languageName = languageSettings.getLanguageName();
        SQLiteDatabase writableDatabase = recentFilesHelper.dbHelper.getWritableDatabase();
        // Keeps the opened database on the helper as well as using it here.
        recentFilesHelper.database = writableDatabase;
        // The language is passed as a bound argument. Ordering by _id descending with limit 20
        // keeps the newest twenty: with 25 rows for one language, ids 25 down to 6 are listed.
        Cursor recentFilesCursor = writableDatabase.rawQuery("select * from RecentFiles where language = ? order by _id DESC limit 20",
                new String[]{languageName});
        // Clearing first stops repeated calls from piling up duplicates; an empty result leaves
        // the list cleared.
        recentFiles.clear();

        if (recentFilesCursor.getCount() != 0) {
            if (recentFilesCursor.moveToFirst()) {
                do {
                    recentFilesCursor.getString(recentFilesCursor.getColumnIndex("language"));
                    // Stores file name, path and row id. The path is read back as the Notice's
                    // body when an item is tapped.
                    recentFiles.add(new Notice(
                            recentFilesCursor.getString(recentFilesCursor.getColumnIndex("filename")),
                            recentFilesCursor.getString(recentFilesCursor.getColumnIndex("path")),
                            recentFilesCursor.getInt(recentFilesCursor.getColumnIndex("_id"))
                    ));
                    recentFilesAdapter.notifyDataSetChanged();
                }
                while (recentFilesCursor.moveToNext());
            }
        }
        // Closed on every path once reading ends, including when no rows matched.
        recentFilesCursor.close();
    }

    /**
     * Called by the activity each time the drawer opens: files opened or created since the last
     * opening are listed.
     */
    public final void initializeViews() {
        // A null name means no language has been chosen yet, so there is nothing to query.
        if (languageSettings.getLanguageName() != null) {
            loadRecentFiles();
        }
    }

    /**
     * Swaps the sign-in button for the user's name, email and sign-out icon. It is called from
     * onCreateView for an already signed-in user; the sign-out click reverses each step.
     */
    public final void showSignedInUser(FirebaseUser firebaseUser) {
        tvEmail.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);
        tvEmail.setText(firebaseUser.getEmail());
        tvName.setText(firebaseUser.getDisplayName());
        ivSignout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        btnSignin.setVisibility(View.INVISIBLE);
        // The shared instance takes its context from PicassoProvider.
        Picasso picasso = Picasso.get();
        Uri uri = firebaseUser.getPhotoUrl();
        RequestCreator requestCreator = picasso.load(uri);

        // Load the profile picture cropped to a circle.
        CircleCropTransformation transformation = new CircleCropTransformation();
        requestCreator.transform(transformation);

        requestCreator.into(ivProfilePic);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 1 is a file chosen in FilePickerActivity; code 3 is the Google sign-in result.
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen path under this extra; a missing path ends handling
            // without feedback.
            String path = intent.getStringExtra("result_file_path");
            if (path != null) {

                File file = new File(path);
                String extension = "";
                String folder;
                int i;

                try {
                    // Takes the text after the last dot, for example "Main.java" gives "java".
                    // With no dot lastIndexOf returns -1, so the whole name is used. If this
                    // throws, extension stays "".
                    extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //check if folder is of valid language
                String parent = file.getParent();

                Objects.requireNonNull(parent);
                // Takes the last segment of the parent path, for example "/a/b/c" gives "c". It is
                // matched against each language's folder to infer the language from where the file
                // lives.
                folder = parent.substring(file.getParent().lastIndexOf("/") + 1);

                // Stays -1 when the folder names no known language.
                int languageIndex = -1;
                //get language index from folder
                for (i = 0; i < SyntaxRegistry.languages.length; i++) {
                    if (folder.equals(SyntaxRegistry.languages[i].folder)) {
                        languageIndex = i;
                        break;
                    }
                }

                //fetch all extensions
                String[] allExtensions = new String[SyntaxRegistry.languages.length + 1];
                allExtensions[0] = "txt";

                for (i = 1; i < SyntaxRegistry.languages.length + 1; i++) {
                    allExtensions[i] = SyntaxRegistry.languages[i - 1].extension.substring(1);
                }

                //if file is valid
                if (Arrays.asList(allExtensions).contains(extension)) {
                    // This branch covers a file of the current language, or any text file. The
                    // language changes only when the folder matched a language and the current
                    // language's folder differs from the extension.
                    if (extension.equals(SyntaxRegistry.languages[languageSettings.getLanguagePosition()].extension.substring(1)) || extension.equals("txt")) {
                        if (languageIndex != -1 && !SyntaxRegistry.languages[languageSettings.getLanguagePosition()].folder.equals(extension)) {
                            languageSettings.setLanguage(SyntaxRegistry.languages[languageIndex].name);
                        }

                        // The file is recorded under the language that is current after any
                        // switch, then shown.
                        recentFilesHelper.saveRecentFile(languageSettings.getLanguageName(), file.getName(), file.getPath());

                        // Falls back to the host activity when onAttach's listener is missing.
                        if (listener == null)
                            listener = (DrawerListener) getActivity();
                        if (listener != null)
                            listener.showFile(file);

                    } else {

                        // The extension belongs to another language. Its index is found by
                        // extension, and a matching folder takes priority over it when present.
                        int position = 0;

                        for (i = 0; i < SyntaxRegistry.languages.length; i++) {

                            if (SyntaxRegistry.languages[i].extension.substring(1).equals(extension)) {
                                position = i;
                                break;
                            }
                        }

                        if (languageIndex == -1) {
                            languageSettings.setLanguage(SyntaxRegistry.languages[position].name);
                        } else {
                            languageSettings.setLanguage(SyntaxRegistry.languages[languageIndex].name);
                        }

                        recentFilesHelper.saveRecentFile(languageSettings.getLanguageName(), file.getName(), file.getPath());

                        // Only this branch also stores the path as the last opened file.
                        languageSettings.saveLastFilePath(file.getPath());

                        listener.showFile(file);

                        // The event is named after the language now selected. It is queued only
                        // when the name is non-blank and the analytics client has its context and
                        // key.
                        String eventType = languageSettings.getLanguageName();
                        AnalyticsClient analytics = Analytics.getInstance();
                        long timestamp = System.currentTimeMillis();

                        if (Utils.isEmptyString(eventType)) {
                            Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                        } else if (analytics.contextAndApiKeySet("logEvent()")) {
                            analytics.runOnLogThread(new AnalyticsEvent(analytics, eventType, null, null, null, null, null, timestamp));
                        }
                    }

                    // Runs after either branch, so the header always shows the language that ended
                    // up selected.
                    if (tvLanguageName != null)
                        tvLanguageName.setText(languageSettings.getLanguageName());
                    ivLanguage.setImageResource(SyntaxRegistry.languages[languageSettings.getLanguagePosition()].iconRes);

                } else {
                    Toast.makeText(getActivity(), getString(R.string.cant_read_file), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 3) {
            // resultCode is not checked here; success comes only from the task decoded from the
            // intent.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);

            if (task.isSuccessful()) {

                GoogleSignInAccount acct = task.getResult();

                if (acct != null) {
                    Log.d("FragmentIdeDrawer", "firebaseAuthWithGoogle:" + acct.getId());
                    String idToken = acct.getIdToken();
                    // Uses the ID token requested through requestIdToken in onCreateView. The
                    // Firebase sign-in's completion goes to MultiTaskCallback with code 0 and this
                    // fragment.
                    GoogleAuthCredential credential = new GoogleAuthCredential(idToken, null);
                    firebaseAuth.signInWithCredential(credential).addOnCompleteListener(activity, new MultiTaskCallback(0, this));
                }
            }
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        // The host must implement DrawerListener; any other context fails here with a
        // ClassCastException carrying the host's description.
        super.onAttach(context);
        try {
            listener = (DrawerListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement TextClicked");
        }
    }

    @Override
    @OnClick({R.id.llChangeLanguage, R.id.btnSignin, R.id.ivSignout, R.id.tvMenuFeedback, R.id.btnNewFile,
            R.id.btnOpenFile, R.id.acivOpenFolder, R.id.llMoreCourse, R.id.tvMenuEditFontSize, R.id.tvMenuFollowUs})
    public void onClick(View v) {
        // Built for every click, but only the two picker cases use it.
        Intent intent = new Intent(getActivity(), FilePickerActivity.class);
        switch (v.getId()) {

            case R.id.llChangeLanguage: {
                // Rebuilt from SyntaxRegistry on each opening, so the dialog's positions match the
                // languages array.
                languageItems.clear();

                for (int i = 0; i < SyntaxRegistry.languages.length; i++) {
                    DialogLanguage dialogLanguage = new DialogLanguage(SyntaxRegistry.languages[i].iconRes, SyntaxRegistry.languages[i].name);
                    languageItems.add(dialogLanguage);
                }

                languageListAdapter = new DialogListAdapter(activity, languageItems);

                // This fragment is passed to the dialog as its listener, so a choice lands in one
                // of the handlers below.
                languageDialog = new LanguageDialog().createDialog(activity, languageListAdapter, this, true);
                languageDialog.show();

                String eventType = "CHANGE_LANGUAGE";
                AnalyticsClient analytics = Analytics.getInstance();
                long timestamp = System.currentTimeMillis();

                if (Utils.isEmptyString(eventType)) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else if (analytics.contextAndApiKeySet("logEvent()")) {
                    analytics.runOnLogThread(new AnalyticsEvent(analytics, eventType, null, null, null, null, null, timestamp));
                }

            }
            break;

            case R.id.btnNewFile: {
                DialogCreateFile dialogCreateFile = new DialogCreateFile(activity);
                // The dialog is given a reference back to this fragment; the drawer closes before
                // the dialog appears.
                dialogCreateFile.ideDrawer = FragmentIdeDrawer.this;
                listener.closeDrawer();
                dialogCreateFile.show();

                String eventType = "NEW_FILE";
                AnalyticsClient analytics = Analytics.getInstance();
                long timestamp = System.currentTimeMillis();

                if (Utils.isEmptyString(eventType)) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else if (analytics.contextAndApiKeySet("logEvent()")) {
                    analytics.runOnLogThread(new AnalyticsEvent(analytics, eventType, null, null, null, null, null, timestamp));
                }

            }
            break;

            case R.id.btnOpenFile: {
                // Opens the picker at the external storage root with hidden files shown; the
                // chosen file returns under code 1.
                intent.putExtra("compiler_folder", true);
                intent.putExtra("arg_directories_filter", true);
                intent.putExtra("arg_show_hidden", true);
                intent.putExtra("arg_start_path", Environment.getExternalStorageDirectory().getAbsolutePath());
                startActivityForResult(intent, 1);

                String eventType = "OPEN_FILE_CHOOSER";
                AnalyticsClient analytics = Analytics.getInstance();
                long timestamp = System.currentTimeMillis();

                if (Utils.isEmptyString(eventType)) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else if (analytics.contextAndApiKeySet("logEvent()")) {
                    analytics.runOnLogThread(new AnalyticsEvent(analytics, eventType, null, null, null, null, null, timestamp));
                }

            }
            break;

            case R.id.acivOpenFolder: {
                intent.putExtra("compiler_folder", true);
                intent.putExtra("arg_directories_filter", true);
                intent.putExtra("arg_show_hidden", true);
                // Starts in the current language's folder under Compiler, for example
                // <storage>/Compiler/<folder>, so recent work is one tap away.
                String arg_start_path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Compiler" + File.separator + SyntaxRegistry.languages[languageSettings.getLanguagePosition()].folder;
                intent.putExtra("arg_start_path", arg_start_path);
                startActivityForResult(intent, 1);

                String eventType = "OPEN_RECENT_FILE_BROWSER";
                AnalyticsClient analytics = Analytics.getInstance();
                long timestamp = System.currentTimeMillis();

                if (Utils.isEmptyString(eventType)) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else if (analytics.contextAndApiKeySet("logEvent()")) {
                    analytics.runOnLogThread(new AnalyticsEvent(analytics, eventType, null, null, null, null, null, timestamp));
                }

            }
            break;

            case R.id.btnSignin:

                // Sign-in needs GET_ACCOUNTS. Without it the permission is requested under code 2,
                // and onRequestPermissionsResult starts sign-in once it is granted.
                if (PermissionUtils.hasPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS})) {
                    startSignIn();
                } else {
                    requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, 2);
                }
                break;

            case R.id.ivSignout:
                // Signs out of both Firebase and the Google client, hides the user details and
                // restores the default avatar.
                FirebaseAuth.getInstance().signOut();
                tvEmail.setVisibility(View.INVISIBLE);
                tvName.setVisibility(View.INVISIBLE);
                ivSignout.setVisibility(View.INVISIBLE);
                btnSignin.setVisibility(View.VISIBLE);
                ivProfilePic.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_user));
                googleSignInClient.signOut();

                break;

            case R.id.llMoreCourse:
                Context context = activity;
                String url = getString(R.string.url_play_store_ph);
                Intent storeIntent = new Intent("android.intent.action.VIEW");
                // Adds launch=true to the store URL. getPackageInfo throws when the Play Store
                // package is missing, and the catch then starts the same intent without a target
                // package.
                storeIntent.setData(Uri.parse(url).buildUpon().appendQueryParameter("launch", "true").build());
                storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.getPackageManager().getPackageInfo("com.android.vending", 0);
                    storeIntent.setPackage("com.android.vending");
                    context.startActivity(storeIntent);
                } catch (Exception e) {
                    context.startActivity(storeIntent);
                }
                break;

            case R.id.tvMenuEditFontSize:

                AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
                View mView = getLayoutInflater().inflate(R.layout.dialog_edit_font_size, llMenu, false);
                mBuilder.setTitle(getString(R.string.editor_font_size));
                mBuilder.setView(mView);
                NumberPicker npTextSize = mView.findViewById(R.id.npTextSize);

                // Limits the font size to 12 through 24 sp. With wrapping off, the wheel stops at
                // either end instead of cycling round.
                npTextSize.setMinValue(12);
                npTextSize.setMaxValue(24);
                npTextSize.setValue(languageSettings.getTextSize());
                npTextSize.setWrapSelectorWheel(false);

                TextView tvPreview = mView.findViewById(R.id.tvPreview);

                // The preview uses scaled pixels like the editor setting.
                tvPreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, languageSettings.getTextSize());
                // The value listener updates the preview live; only the positive button's listener
                // receives the picker to save the choice.
                npTextSize.setOnValueChangedListener(new DrawerTextSizeListener(tvPreview));
                mBuilder.setPositiveButton(R.string.Ok, new DrawerFontSizeListener(this, npTextSize));
                mBuilder.setNegativeButton("Cancel", new ShareDialogListener(this, 1));

                AlertDialog dialog = mBuilder.create();
                // Shows the dialog only while the activity is alive and this fragment is attached
                // and visible, so it never opens over a closing screen.
                if (!activity.isFinishing() && isAdded() && isVisible() && !dialog.isShowing()) {
                    dialog.show();
                }

                break;

            case R.id.tvMenuFollowUs:
                // Menu entry that opens the About screen.
                Intent intentAbout = new Intent(activity, AboutActivity.class);
                startActivity(intentAbout);
                break;

            case R.id.tvMenuFeedback:
                // Menu entry that opens the rating screen.
                Intent intentRating = new Intent(activity, RatingActivityNew.class);
                startActivity(intentRating);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers must exist before onCreateView, which reads the language and loads recent
        // files.
        languageSettings = new PreferenceStore(activity);
        recentFilesHelper = new FileHelper(getActivity());
        firebaseAuth = FirebaseAuth.getInstance();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ide_drawer, container, false);
        ButterKnife.bind(this, view);
        // Setting any click listener makes the root clickable, so taps on empty drawer space are
        // consumed instead of reaching views underneath.
        view.setOnClickListener(new NoOpClickListener());

        // Once the user has rated, the feedback entry is hidden for good.
        if (languageSettings.prefs.getBoolean("isRated", false))
            tvMenuFeedback.setVisibility(View.GONE);

        // The list and its adapter are created before loadRecentFiles can fill them.
        recentFiles = new ArrayList<>();
        recentFilesAdapter = new RecentFilesAdapter(getActivity(), recentFiles);
        lvRecentFileList.setAdapter(recentFilesAdapter);

        // With a saved language, the header and recent list are filled at once; otherwise they
        // wait until a language is chosen.
        if (!(languageSettings.getLanguageName() == null)) {
            if (tvLanguageName != null)
                tvLanguageName.setText(languageSettings.getLanguageName());
            ivLanguage.setImageResource(SyntaxRegistry.languages[languageSettings.getLanguagePosition()].iconRes);
            loadRecentFiles();
        }

        // Registered with Firebase in onStart and removed in onStop.
        authStateListener = new NoOpAuthStateListener();

        // Sign-in eventType based on the defaults, requesting an ID token for the server client id.
        String serverClientId = getString(R.string.server_client_id);
        // Requesting an ID token for the server client id is what lets onActivityResult build the
        // Firebase credential.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(activity, googleSignInOptions);

        // A user already signed in is shown at once without going through sign-in.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            showSignedInUser(user);
        }

        // Allow long clicking on recent files list.
        lvRecentFileList.setOnItemLongClickListener(this);

        return view;
    }

    /**
     * ButterKnife binds taps on the recent list here. The language dialog's list also reaches this
     * method when this fragment is its listener, so the case is chosen by the list's id.
     */
    @Override
    @OnItemClick(R.id.lvRecentFileList)
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {

            case R.id.lvLanguages: {
                FeedbackUtils.hideKeyboard(view, activity);

                // Picking the current language changes nothing but still dismisses the dialog. A
                // new choice sets the languageChanged flag, makes sure folders and a file exist,
                // reloads recent files and resets the title.
                String languageName = ((DialogLanguage) languageListAdapter.getItem(position)).name;
                if (!languageName.equals(languageSettings.getLanguageName())) {
                    languageSettings.prefs.edit().putBoolean("languageChanged", true).apply();
                    languageSettings.setLanguage(languageName);
                    if (tvLanguageName != null)
                        tvLanguageName.setText(languageName);
                    ivLanguage.setImageResource(SyntaxRegistry.languages[languageSettings.getLanguagePosition()].iconRes);
                    new FileManager(getActivity()).createFolders();
                    new FileManager(getActivity()).getOrCreateFile();
                    loadRecentFiles();
                    activity.setTitle(languageName);
                    if (activity.getSupportActionBar() != null) {
                        activity.getSupportActionBar().setSubtitle("");
                    }
                    Toast.makeText(getActivity(), "Language changed to " + languageName, Toast.LENGTH_SHORT).show();

                    // Logs an event named after the newly chosen language.
                    FeedbackUtils.logEvent(languageName);
                }
                languageDialog.dismiss();
            }
            break;

            case R.id.lvRecentFileList:
                String eventType = "RECENT_FILE_SELECTED";
                AnalyticsClient analytics = Analytics.getInstance();
                long timestamp = System.currentTimeMillis();

                if (Utils.isEmptyString(eventType)) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else if (analytics.contextAndApiKeySet("logEvent()")) {
                    analytics.runOnLogThread(new AnalyticsEvent(analytics, eventType, null, null, null, null, null, timestamp));
                }

                // Reads the path stored as the Notice's body by loadRecentFiles; the position
                // matches because the adapter is backed by the same list.
                final String path = recentFiles.get(position).body;
                File file = new File(path);
                // The file is opened first and then the drawer closes.
                listener.openFile(file);

                listener.closeDrawer();
                break;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // Sign-in starts only if no permission result came back denied.
                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    startSignIn();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.premission_denied), Toast.LENGTH_LONG).show();
                }
            }
            break;

            default:
                // Codes other than 2 pass through unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        // Only calls through to the superclass.
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Adds the listener and posts a notification on the main-thread executor, so the listener
        // hears the current auth state on start.
        firebaseAuth.authStateListeners.add(authStateListener);
        firebaseAuth.mainThreadExecutor.execute(new AuthStateNotification(firebaseAuth, authStateListener));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Null-checked because onStop can run without onCreateView having created the listener.
        NoOpAuthStateListener listener = authStateListener;
        if (listener != null)
            firebaseAuth.authStateListeners.remove(listener);
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is used directly as an index into SyntaxRegistry.languages, matching the order in
        // which languageItems is built. This applies the same switch steps as the lvLanguages
        // case, but does not log or dismiss.
        String languageName = SyntaxRegistry.languages[which].name;
        if (!languageName.equals(languageSettings.getLanguageName())) {
            languageSettings.prefs.edit().putBoolean("languageChanged", true).apply();
            languageSettings.setLanguage(languageName);
            if (tvLanguageName != null)
                tvLanguageName.setText(languageName);
            ivLanguage.setImageResource(SyntaxRegistry.languages[languageSettings.getLanguagePosition()].iconRes);
            new FileManager(getActivity()).createFolders();
            new FileManager(getActivity()).getOrCreateFile();
            loadRecentFiles();
            activity.setTitle(languageName);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setSubtitle("");
            }
            Toast.makeText(getActivity(), "Language changed to " + languageName, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Required by BaseFragment; the views are set up in onCreateView instead.
     */
    @Override
    public final void setupViews() {
    }

    /**
     * Required by BaseFragment; listeners are bound through ButterKnife and onCreateView.
     */
    @Override
    public final void setupListeners() {
    }

}
