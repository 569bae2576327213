/*
 * Runs a code editor screen that picks a language, finds and loads a source file into a
 * CodeEditor, writes edits back to that file, and runs the code. The host activity is stored in
 * onAttach, fileManager is built in onCreate, and onCreateView binds the views, loads a file from
 * the "path" argument or falls back to the language picker. onPrepareOptionsMenu caches the menu
 * items that applyReadMode and the autosave toggle later use. The currentFile and suppressAutoSave
 * fields are shared by every load path, the editor's text watcher and the save hooks. When a user
 * is signed in, runCode also stores the code in the Firebase Realtime Database under a push-style
 * key built in place, and most menu actions end by queuing an analytics event.
 */
package app.compiler.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;

import app.compiler.CompilerApplication;
import app.compiler.R;
import app.compiler.activity.ActivityIde;
import app.compiler.adapter.DialogListAdapter;
import app.compiler.callback.FileSelectionCallback;
import app.compiler.custom.AccessoryView;
import app.compiler.custom.CodeEditor;
import database.FileHelper;
import app.compiler.listener.AboutOkListener;
import app.compiler.listener.BaseFragment;
import app.compiler.listener.DismissKeyboardListener;
import app.compiler.listener.DismissListener;
import app.compiler.listener.EditorFontSizeListener;
import app.compiler.listener.EditorLongClickListener;
import app.compiler.listener.EditorTextSizeListener;
import app.compiler.listener.FeedbackDialogListener;
import app.compiler.listener.InputShowToggleListener;
import app.compiler.listener.ResetCodeListener;
import app.compiler.listener.RunClickListener;
import app.compiler.listener.SaveInputToggleListener;
import app.compiler.listener.ShareDialogListener;
import app.compiler.model.DialogLanguage;
import app.compiler.qabsetting.QABSetting;
import app.compiler.task.RunCodeTask;

import app.common.FeedbackUtils;
import app.common.FileManager;
import app.common.LanguageDialog;
import app.common.SyntaxRegistry;
import app.settings.AppPreferences;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import analytics.Analytics;
import analytics.AnalyticsClient;
import analytics.AnalyticsEvent;
import com.amplitude.api.Utils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.utilities.PushIdGenerator;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import tracking.TrackEventRequest;
import tracking.Tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Serves as its own listener for the language dialog (item click and cancel), for file selection
 * results, and for the accessory view's buttons, so all of these callbacks land here.
 */
public class FragmentCodeEditor extends BaseFragment implements DialogInterface.OnClickListener, FileSelectionCallback, DialogInterface.OnCancelListener, AdapterView.OnItemClickListener, AccessoryView.ButtonListener {
    public static final int defaultValue = 0;
    @BindView(R.id.etEditor)
    public CodeEditor etEditor;
    @BindView(R.id.accessoryView)
    public AccessoryView accessoryView;
    @BindView(R.id.accessoryBar)
    public LinearLayout accessoryBar;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    /**
     * Rebuilt from SyntaxRegistry.languages each time the picker opens, so an adapter position
     * here equals the same index in the registry.
     */
    public final ArrayList<DialogLanguage> languages = new ArrayList<>();
    /**
     * The adapter and dialog are only assigned when the picker is shown; onItemClick reads from
     * both and dismisses the dialog, so it depends on that having happened first.
     */
    public DialogListAdapter languageAdapter;
    public Dialog languageDialog;
    /**
     * Assigned in onPrepareOptionsMenu. applyReadMode sets the icon of readModeItem, and the
     * autosave toggle changes the visibility of saveItem, so both need the menu to have been
     * prepared.
     */
    public MenuItem saveItem, irunItem, readModeItem;
    /**
     * Assigned at the end of onCreateView and read by the about, share and translation actions and
     * by onPrepareOptionsMenu.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * The file that autosave, the Save action, onSaveInstanceState and onPause all use. Every
     * loader assigns it, and initCodeAndLanguage checks it for null after falling back to
     * getOrCreateFile.
     */
    public File currentFile;
    /**
     * Created in onCreateView and used there only to record a file opened from the "path" argument
     * in the recent-files list.
     */
    public FileHelper fileTracker;
    public FileManager fileManager;
    /**
     * Set in onAttach. Several methods cast it to ActivityIde, so the host must be that activity.
     */
    public Activity parentActivity;
    /**
     * Kept so runCode can take its window token when hiding the soft keyboard.
     */
    public View rootView;

    /**
     * One-shot flag: set to true just before a programmatic setText so the editor's text watcher
     * skips writing that text back to the file. The watcher clears it after every change, so the
     * next user edit saves normally. Example: onFileSelected sets it to true, setText fires
     * onTextChanged once, nothing is written, and the flag drops back to false.
     */
    public boolean suppressAutoSave = false;

    /**
     * The "path" argument is always set, so onCreateView either opens the file or, for a null
     * path, shows the language picker.
     */
    public static FragmentCodeEditor newInstance(String path) {
        FragmentCodeEditor fragment = new FragmentCodeEditor();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void onFileDeleted() {
    }

    /**
     * If the file cannot be read, the editor keeps its old file, text and subtitle, so autosave
     * does not write the old text into the new file.
     */
    @Override
    public void onFileOpened(File file) {
        String content = fileManager.readFile(file);
        if (content != null) {
            currentFile = file;
            // Set before setText so the autosave watcher does not write the content it just read
            // straight back to disk.
            suppressAutoSave = true;
            etEditor.setText(content);
            updateSubtitle(file.getName());
        }
    }

    @Override
    public void onFileCreated(File file) {
        updateSubtitle(file.getName());
        // currentFile is switched before setText, so if the text change causes an autosave write,
        // it lands in the new file and not in the previous one.
        currentFile = file;
        String content = fileManager.readFile(file);
        etEditor.setText(content);
    }

    /**
     * Chooses the file for the language already stored in settings and loads it. Callers must set
     * the language first. The stored last path is used if that file still exists; otherwise
     * fileManager supplies one. Example: if the last path names a file that has since been
     * deleted, exists() is false and getOrCreateFile is used instead.
     */
    public void initCodeAndLanguage() {
        Objects.requireNonNull(parentActivity).setTitle(settings.getLanguageName());
        etEditor.setLanguage(settings.getLanguageName());
        // Runs before any getOrCreateFile call below, so the folders exist before a file is looked
        // up or created in them.
        fileManager.createFolders();
        if (settings.getLastFilePath() != null) {
            currentFile = new File(settings.getLastFilePath());
            if (!currentFile.exists()) {
                currentFile = fileManager.getOrCreateFile();
            }
        } else {
            currentFile = fileManager.getOrCreateFile();
        }
        // If no file could be produced, the editor text and subtitle stay as they were.
        if (currentFile != null) {
            String content = fileManager.readFile(currentFile);
            // When the read returns null the editor keeps its old text, but the subtitle below
            // still switches to the new file's name.
            if (content != null) {
                suppressAutoSave = true;
                etEditor.setText(content);
            }
            updateSubtitle(currentFile.getName());
        }
    }

    /**
     * requireNonNull turns a null Editable into a NullPointerException here, so callers receive a
     * String and never null.
     */
    public final String getCodeText() {
        return Objects.requireNonNull(etEditor.getText()).toString();
    }

    /**
     * Unlike onFileOpened, the read result is not checked. A null result reaches setText, and
     * TextView treats null text as empty. Because suppressAutoSave is set first, that empty text
     * is not written to the file.
     */
    @Override
    public void onFileSelected(File file) {
        updateSubtitle(file.getName());
        currentFile = file;
        String content = fileManager.readFile(file);
        suppressAutoSave = true;
        etEditor.setText(content);
    }

    public void showLanguagePicker() {
        // Cleared first so that repeated calls do not append the registry entries a second time.
        languages.clear();
        for (int i = 0; i < SyntaxRegistry.languages.length; i++) {
            languages.add(new DialogLanguage(
                    SyntaxRegistry.languages[i].iconRes,
                    SyntaxRegistry.languages[i].name));
        }
        // If no "language_set" flag has been stored yet, the picker is always shown. Otherwise the
        // picker only appears when fileManager cannot detect the stored language, and in every
        // other case the editor loads directly.
        if (!settings.prefs.getBoolean("language_set", false)) {
            languageAdapter = new DialogListAdapter(activity, languages);
            LanguageDialog dialog = new LanguageDialog();
            languageDialog = dialog.createDialog(activity, languageAdapter, this, false);
            languageDialog.show();
        } else {
            if (fileManager.detectLanguage(settings.getLanguageName())) {
                initCodeAndLanguage();
            } else {
                languageAdapter = new DialogListAdapter(activity, languages);
                LanguageDialog dialog = new LanguageDialog();
                languageDialog = dialog.createDialog(activity, languageAdapter, this, false);
                languageDialog.show();
            }
        }
    }

    /**
     * Cancelling a dialog that has this fragment as its listener finishes the host activity, so
     * the editor is never left open without a chosen language.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        parentActivity.finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    /**
     * Runs when a language row is tapped. The row is mapped back to a language name, the choice is
     * logged, the dialog is closed, and the editor is then reloaded for that language.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FeedbackUtils.hideKeyboard(view, activity);
        // The cast holds because the adapter is built from the languages list, which holds only
        // DialogLanguage entries.
        DialogLanguage data = (DialogLanguage) languageAdapter.getItem(position);
        String lang = data.name;
        FeedbackUtils.logEvent(lang);
        languageDialog.dismiss();
        Toast.makeText(parentActivity, "Language set to " + lang, Toast.LENGTH_LONG).show();
        // The chosen key must be stored before initCodeAndLanguage, which reads the title,
        // highlighting and file from settings.
        settings.setLanguage(lang);
        initCodeAndLanguage();
    }

    /**
     * Bound to the Run button through ButterKnife. The drawer is closed first, then runCode is
     * called with withInput false, so the input dialog appears only if the input checkbox setting
     * is on.
     */
    @OnClick(R.id.btnRun)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnRun) {
            ActivityIde mainActivity = (ActivityIde) Objects.requireNonNull(parentActivity);
            mainActivity.mDrawerLayout.closeDrawer(GravityCompat.START);
            runCode(getCodeText(), false);
            // Each analytics block in this class has the same shape. The event name goes to
            // Utils.isEmptyString first; on true only an error line is logged, otherwise the event
            // is queued with the current time.
            if (Utils.isEmptyString("SCROLL_TAB_RUN")) {
                Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                return;
            }
            AnalyticsClient amplitudeClient = Analytics.getInstance();
            long currentTime = System.currentTimeMillis();
            if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "SCROLL_TAB_RUN", null, null, null, null, null, currentTime));
            }
        }
    }

    /**
     * Runs codeText in these steps: reject empty code, store a copy in the cloud if a user is
     * signed in, hide the keyboard, build the input dialog, then either show that dialog or start
     * RunCodeTask directly. withInput true always leads to the dialog.
     */
    public void runCode(final String codeText, boolean withInput) {
        // Whitespace-only code counts as empty. For example "  \n" trims to "", so a toast is
        // shown and nothing runs or gets uploaded.
        if (codeText.trim().equals("")) {
            Toast.makeText(parentActivity, getString(R.string.no_code), Toast.LENGTH_SHORT).show();
            return;
        }

        // For a signed-in user the code is written under <uid>/codes/<push id> as a one-entry map
        // from Unix seconds to the code text. Example: 12345678 ms divided by 1000 gives the key
        // "12345".
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            DatabaseReference userRef = FirebaseDatabase.getInstance().getReference(user.getUid());
            SharedPreferences sharedPreferences = parentActivity.getSharedPreferences(parentActivity.getString(R.string.default_preference), Context.MODE_PRIVATE);
            FirebaseRemoteConfig.getInstance();
            sharedPreferences.getBoolean("nightMode", true);
            sharedPreferences.getBoolean("autoSave", true);
            sharedPreferences.getBoolean("codewrap", true);
            sharedPreferences.getString("fcmtoken", "");
            sharedPreferences.getString("languageName", null);
            // Checks the "codes" child name against the root-path rule or the non-root rule,
            // depending on whether userRef points at the database root.
            if (userRef.path.isEmpty()) {
                Validation.validateRootPathString("codes");
            } else {
                Validation.validatePathString("codes");
            }
            Path codesPath = userRef.path.child(new Path("codes"));
            Repo repo = userRef.repo;
            // The time is taken from the repo's server clock, not from System.currentTimeMillis,
            // and it feeds the time part of the key.
            long timestamp = repo.serverClock.millis();
            String pushId;
            // Builds a 20 character push id: 8 characters of time followed by 12 random characters
            synchronized (PushIdGenerator.class) {
                // This comparison must happen before lastPushTime is overwritten on the next line,
                // or every call would look like a repeat of the same millisecond.
                boolean sameTimestamp = timestamp == PushIdGenerator.lastPushTime;
                PushIdGenerator.lastPushTime = timestamp;
                char[] timeChars = new char[8];
                StringBuilder idBuilder = new StringBuilder(20);
                // Writes the time as 8 base-64 digits, most significant first, using the
                // 64-character alphabet. That alphabet is in ascending ASCII order, so ids compare
                // in time order as plain strings. Example: 65 gives 1 then 1, which is "------00".
                for (int i = 7; i >= 0; i--) {
                    timeChars[i] = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz".charAt((int) (timestamp % 64L));
                    timestamp /= 64L;
                }
                // After 8 divisions by 64 the time must have reached zero, which requires it to be
                // below 64^8 (2^48).
                Utilities.hardAssert(timestamp == 0L);
                idBuilder.append(timeChars);
                // Within the same millisecond, the previous 12 random digits are treated as a
                // base-64 number and incremented with carry, so the new id sorts after the last
                // one. Example: ...5,63 becomes ...6,0. If all 12 digits are 63, they all wrap to
                // 0.
                if (sameTimestamp) {
                    for (int i = 11; i >= 0; i--) {
                        int[] randomChars = PushIdGenerator.lastRandChars;
                        int value = randomChars[i];
                        if (value != 63) {
                            randomChars[i] = value + 1;
                            break;
                        }
                        randomChars[i] = 0;
                    }
                } else {
                    // A new millisecond gets 12 fresh random digits, each in the range 0 to 63.
                    for (int i = 0; i < 12; i++) {
                        PushIdGenerator.lastRandChars[i] = PushIdGenerator.randGen.nextInt(64);
                    }
                }
                for (int i = 0; i < 12; i++) {
                    idBuilder.append("-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
                            .charAt(PushIdGenerator.lastRandChars[i]));
                }
                Utilities.hardAssert(idBuilder.length() == 20);
                pushId = idBuilder.toString();
            }
            // The 20-character id becomes the child key under codes. setValue is started without
            // waiting for its result, so the run goes ahead whether or not the upload succeeds.
            ChildKey childKey = ChildKey.fromString(pushId);
            DatabaseReference codeRef = new DatabaseReference(repo, codesPath.child(childKey));
            HashMap<String, String> codeMap = new HashMap<>();
            codeMap.put(String.valueOf(System.currentTimeMillis() / 1000L), codeText);
            codeRef.setValue(codeMap);
        }

        // rootView is only set once onCreateView has run; before that the keyboard is left as it
        // is.
        if (rootView != null) {
            InputMethodManager imm = (InputMethodManager) parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
        // The dialog is built on every call, even on the direct-run path where it is never shown.
        final AlertDialog.Builder inputDialogBuilder = new AlertDialog.Builder(parentActivity);
        final View inputDialogView = parentActivity.getLayoutInflater().inflate(R.layout.dialog_input, scrollView, false);
        final EditText input = inputDialogView.findViewById(R.id.input);

        // While save-input is enabled, each keystroke in the input box is stored through
        // settings.saveInput.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (settings.isSaveInputEnabled() && input.getText() != null) {
                    settings.saveInput(input.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Both checkboxes start from the stored settings, and their listeners receive this
        // fragment (and the input box for save-input) so that toggling them can update settings.
        CompoundButton cbInput = inputDialogView.findViewById(R.id.cbInput);
        cbInput.setChecked(settings.getInputCheckbox());
        cbInput.setOnCheckedChangeListener(new InputShowToggleListener(this));

        CompoundButton cbSaveInput = inputDialogView.findViewById(R.id.cbSaveInput);
        cbSaveInput.setChecked(settings.isSaveInputEnabled());
        cbSaveInput.setOnCheckedChangeListener(new SaveInputToggleListener(this, input));
        // Prefills the box from the key made of the language position plus "_input". For example,
        // position 3 reads "3_input", and an empty string is used if nothing is stored.
        if (settings.isSaveInputEnabled()) {
            input.setText(settings.prefs.getString(settings.getLanguagePosition() + "_input", ""));
        }
        inputDialogBuilder.setView(inputDialogView);

        // Run passes the dialog view, the code and the input box to RunClickListener. Cancel only
        // hides the keyboard through DismissKeyboardListener.
        inputDialogBuilder.setPositiveButton(getString(R.string.run), new RunClickListener(this, inputDialogView, codeText, input));
        inputDialogBuilder.setNegativeButton(getString(R.string.cancel), new DismissKeyboardListener(this, inputDialogView));

        // The input dialog is shown when withInput is true or when the input checkbox setting is
        // on. Otherwise the code runs at once, with no dialog.
        if (withInput) {
            inputDialogBuilder.show();
        } else if (settings.getInputCheckbox()) {
            inputDialogBuilder.show();
        } else {
            ConnectivityManager cm = (ConnectivityManager) parentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Only the presence of an active network is checked; its connection state is not
            // examined here.
            boolean hasNetwork = activeNetwork != null;
            if (hasNetwork) {
                Bundle bundle = new Bundle();
                bundle.putString("language", settings.getLanguageName());
                Tracker tracker = CompilerApplication.instance.analytics.tracker;
                tracker.enqueue(new TrackEventRequest(tracker, null, "Run", bundle, false));
                // A position of -1 means no language is selected, and then nothing runs and no
                // message is shown. The task gets the language's run URL, the code, the stored
                // input rather than dialog text, the compiler id and the mode "direct_run".
                if (settings.getLanguagePosition() != -1) {
                    AsyncTask<String, Void, JSONObject> runTask = new RunCodeTask(parentActivity);
                    runTask.execute(
                            SyntaxRegistry.languages[settings.getLanguagePosition()].runUrl,
                            codeText,
                            settings.prefs.getString(settings.getLanguagePosition() + "_input", ""),
                            SyntaxRegistry.languages[settings.getLanguagePosition()].compilerId,
                            "direct_run"
                    );
                }
            } else {
                Toast.makeText(parentActivity, R.string.connect_to_internet, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The "nightMode" preference defaults to true. Only the night branch sets the selection
     * highlight color, so after switching to light the previous highlight color stays. The
     * rehighlight task runs at the end so syntax colors are redrawn on the new background.
     */
    public void applyEditorTheme() {
        if (settings.prefs.getBoolean("nightMode", true)) {
            etEditor.setBackgroundColor(ContextCompat.getColor(parentActivity, R.color.editor_bg));
            etEditor.setTextColor(ContextCompat.getColor(parentActivity, R.color.editorTextColor));
            etEditor.setHighlightColor(ContextCompat.getColor(parentActivity, R.color.editor_text_selection));
        } else {
            etEditor.setBackgroundColor(ContextCompat.getColor(parentActivity, R.color.d_et_bg));
            etEditor.setTextColor(ContextCompat.getColor(parentActivity, R.color.d_editorTextColor));
        }
        etEditor.rehighlightTask.run();
    }

    /**
     * Needs readModeItem from onPrepareOptionsMenu and an ActivityIde host with a tabLayout. Read
     * mode hides the tabs and accessory bar and makes the editor non-focusable, so it cannot take
     * focus for typing. Leaving read mode restores all three.
     */
    public void applyReadMode() {
        ActivityIde mainActivity = (ActivityIde) parentActivity;
        if (settings.isReadMode()) {
            readModeItem.setIcon(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_lock_white_24dp,
                            activity.getTheme()));
            mainActivity.tabLayout.setVisibility(View.GONE);
            accessoryBar.setVisibility(View.GONE);
        } else {
            readModeItem.setIcon(
                    ResourcesCompat.getDrawable(getResources(),
                            R.drawable.ic_lock_open_white_24dp, activity.getTheme()));
            mainActivity.tabLayout.setVisibility(View.VISIBLE);
            accessoryBar.setVisibility(View.VISIBLE);
        }
        etEditor.setFocusableInTouchMode(!settings.isReadMode());
        etEditor.setFocusable(!settings.isReadMode());
        etEditor.rehighlightTask.run();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Stored here because onCreate builds fileManager from parentActivity, and onAttach
            // always runs before onCreate.
            this.parentActivity = (Activity) context;
        }
    }

    /**
     * fileManager depends on parentActivity from onAttach. setHasOptionsMenu makes the framework
     * call the menu callbacks below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileManager = new FileManager(parentActivity);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_code, menu);
    }

    /**
     * Binds the views, attaches the autosave watcher and applies the theme. A file is then opened
     * from the "path" argument if its extension matches a registered language; in every other case
     * the language picker is used. The editor long-click handler, the analytics event and
     * remoteConfig are set up last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_code_editor, container, false);
        ButterKnife.bind(this, rootView);

        scrollView.setSmoothScrollingEnabled(true);
        accessoryView.setInterface(this);
        fileTracker = new FileHelper(parentActivity);

        // The autosave watcher writes the whole text to currentFile on every change while
        // "autoSave" is on and no programmatic load is in progress. The flag is cleared after
        // every change, even when autosave is off.
        etEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (settings.prefs.getBoolean("autoSave", true) && s != null && !suppressAutoSave) {
                    fileManager.writeFile(currentFile, s.toString());
                }
                suppressAutoSave = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        applyEditorTheme();

        if (getArguments() != null) {
            // Sets currentFile before the extension check, so even the picker paths start from
            // this file. initCodeAndLanguage replaces it later once a language is chosen.
            if (getArguments().getString("path", null) != null) {
                File file = new File(getArguments().getString("path", null));
                currentFile = file;
                String content;
                // The extension keeps its dot and starts at the last one. For example "a.tar.gz"
                // gives ".gz", which must equal a registry extension exactly. A name without a dot
                // goes to the picker.
                if (!TextUtils.isEmpty(file.getName()) && file.getName().lastIndexOf(".") != -1) {
                    String extension =
                            file.getName().substring(file.getName().lastIndexOf("."));
                    int index = -1;
                    for (int i = 0; i < SyntaxRegistry.languages.length; i++) {
                        if (extension.equals(SyntaxRegistry.languages[i].extension)) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        // Switches the stored language to match the file and records it both in
                        // recent files and as the last path, so initCodeAndLanguage and onResume
                        // pick the same file and language again.
                        settings.setLanguage(SyntaxRegistry.languages[index].name);
                        fileTracker.saveRecentFile(settings.getLanguageName(), file.getName(), file.getPath());
                        settings.saveLastFilePath(currentFile.getPath());

                        etEditor.setLanguage(settings.getLanguageName());

                        content = fileManager.readFile(file);
                        etEditor.setText(content);
                        updateSubtitle(file.getName());
                    } else {
                        showLanguagePicker();
                    }
                } else {
                    showLanguagePicker();
                }
            } else {
                showLanguagePicker();
            }
        }

        etEditor.setOnLongClickListener(new EditorLongClickListener(this));
        if (Utils.isEmptyString("CODE")) {
            Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
        } else {
            AnalyticsClient amplitudeClient = Analytics.getInstance();
            long currentTime = System.currentTimeMillis();
            if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "CODE", null, null, null, null, null, currentTime));
            }
        }
        remoteConfig = FirebaseRemoteConfig.getInstance();
        return rootView;
    }

    /**
     * Handles every menu action. Before dispatching, if a user is signed in, an AppPreferences
     * built from the activity is written to that user's database node on every menu tap.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            FirebaseDatabase.getInstance().getReference(user.getUid()).setValue(new AppPreferences(parentActivity));
        }
        if (item.getItemId() == R.id.editorFontSize) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final View numberPickerView = getLayoutInflater().inflate(R.layout.dialog_edit_font_size, accessoryBar, false);
            builder.setTitle(getString(R.string.editor_font_size));
            builder.setView(numberPickerView);

            final NumberPicker numberPicker = numberPickerView.findViewById(R.id.npTextSize);
            // The font size is limited to 12 to 24. The preview starts at the current size in sp
            // and follows the picker through EditorTextSizeListener, and OK hands the picker to
            // EditorFontSizeListener.
            numberPicker.setMinValue(12);
            numberPicker.setMaxValue(24);
            numberPicker.setValue(settings.getTextSize());
            numberPicker.setWrapSelectorWheel(false);

            final TextView preview = numberPickerView.findViewById(R.id.tvPreview);
            preview.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getTextSize());
            numberPicker.setOnValueChangedListener(new EditorTextSizeListener(preview));

            builder.setPositiveButton(R.string.Ok, new EditorFontSizeListener(this, numberPicker));
            builder.setNegativeButton("Cancel", new FeedbackDialogListener(this, 1));
            final Dialog dialog = builder.create();
            // The dialog is shown only while the activity is not finishing and this fragment is
            // both added and visible.
            if (!activity.isFinishing() && isAdded() && isVisible()) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } else if (item.getItemId() == R.id.formatCode) {
            // Nothing to do for this item.
        } else if (item.getItemId() == R.id.save) {
            // An explicit save writes the current text whether or not autosave is on. The toast
            // appears only when writeFile reports success.
            if (fileManager.writeFile(currentFile, getCodeText())) {
                Toast.makeText(parentActivity, getString(R.string.saved), Toast.LENGTH_SHORT).show();
            }

            if (Utils.isEmptyString("SAVE")) {
                Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            } else {
                AnalyticsClient amplitudeClient = Analytics.getInstance();
                long currentTime = System.currentTimeMillis();
                if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                    amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "SAVE", null, null, null, null, null, currentTime));
                }
            }
        } else if (item.getItemId() == R.id.irun) {
            ActivityIde mainActivity = (ActivityIde) Objects.requireNonNull(parentActivity);
            mainActivity.mDrawerLayout.closeDrawer(GravityCompat.START);
            // withInput true makes runCode show the input dialog no matter what the input checkbox
            // setting is.
            runCode(getCodeText(), true);

            if (Utils.isEmptyString("MENU_INPUT")) {
                Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            } else {
                AnalyticsClient amplitudeClient = Analytics.getInstance();
                long currentTime = System.currentTimeMillis();
                if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                    amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "MENU_INPUT", null, null, null, null, null, currentTime));
                }
            }

        } else if (item.getItemId() == R.id.clear) {
            // suppressAutoSave is not set here, so with autosave on, the empty text is written to
            // currentFile by the watcher.
            etEditor.setText("");

            if (Utils.isEmptyString("CLEAR")) {
                Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            } else {
                AnalyticsClient amplitudeClient = Analytics.getInstance();
                long currentTime = System.currentTimeMillis();
                if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                    amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "CLEAR", null, null, null, null, null, currentTime));
                }
            }

        } else if (item.getItemId() == R.id.copy) {
            ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(parentActivity).getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Program", Objects.requireNonNull(etEditor.getText()).toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(parentActivity, R.string.program_copied, Toast.LENGTH_SHORT).show();

            if (Utils.isEmptyString("COPY")) {
                Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            } else {
                AnalyticsClient amplitudeClient = Analytics.getInstance();
                long currentTime = System.currentTimeMillis();
                if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                    amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "COPY", null, null, null, null, null, currentTime));
                }
            }

        } else if (item.getItemId() == R.id.paste) {
            // Only the first clip item is used, and it is inserted at the cursor. If the editor is
            // not visible nothing is inserted, but the PASTE event is still logged.
            ClipboardManager clipBoard = (ClipboardManager) parentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipBoard.getPrimaryClip();
            ClipData.Item clipItem = null;
            if (clip != null) {
                clipItem = clip.getItemAt(0);
            }
            if (clipItem != null && clipItem.getText() != null) {
                String text = clipItem.getText().toString();
                if (etEditor.getVisibility() == View.VISIBLE) {
                    Objects.requireNonNull(etEditor.getText()).insert(etEditor.getSelectionStart(), text);
                }
            } else {
                Toast.makeText(parentActivity, getString(R.string.no_data_to_paste), Toast.LENGTH_LONG).show();
            }

            if (Utils.isEmptyString("PASTE")) {
                Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            } else {
                AnalyticsClient amplitudeClient = Analytics.getInstance();
                long currentTime = System.currentTimeMillis();
                if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                    amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "PASTE", null, null, null, null, null, currentTime));
                }
            }

        } else if (item.getItemId() == R.id.defaultTemplate) {
            // In read mode only a toast is shown. With a language selected, an empty editor gets
            // the template at once, different text asks for confirmation through
            // ResetCodeListener, and text already equal to the template is left alone.
            if (!settings.isReadMode()) {
                // With no language selected (position -1) there is no template to load.
                if (settings.getLanguagePosition() != -1) {
                    if (Objects.requireNonNull(etEditor.getText()).toString().equals("")) {
                        etEditor.setText(SyntaxRegistry.languages[settings.getLanguagePosition()].template);
                    } else if (!etEditor.getText().toString().equals(SyntaxRegistry.languages[settings.getLanguagePosition()].template)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
                        builder.setTitle(getString(R.string.are_you_sure));
                        builder.setMessage(getString(R.string.default_template_load));
                        builder.setPositiveButton(getString(R.string.Ok), new ResetCodeListener(this));
                        builder.setNegativeButton(R.string.cancel, new DismissListener());
                        builder.show();
                    }
                }
            } else {
                Toast.makeText(parentActivity, R.string.disable_read_mode, Toast.LENGTH_SHORT).show();
            }
            if (Utils.isEmptyString("DEFAULT_TEMPLATE")) {
                Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            } else {
                AnalyticsClient amplitudeClient = Analytics.getInstance();
                long currentTime = System.currentTimeMillis();
                if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                    amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "DEFAULT_TEMPLATE", null, null, null, null, null, currentTime));
                }
            }
        } else if (item.getItemId() == R.id.autoSave) {
            // Flips both the checkmark and the "autoSave" preference. The Save item is then shown
            // only while autosave is off, because that is the only time edits need saving by hand.
            if (item.isChecked()) {
                item.setChecked(false);
                settings.prefs.edit().putBoolean("autoSave", false).apply();
                if (Utils.isEmptyString("AUTO_SAVE_OFF")) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else {
                    AnalyticsClient amplitudeClient = Analytics.getInstance();
                    long currentTime = System.currentTimeMillis();
                    if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                        amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "AUTO_SAVE_OFF", null, null, null, null, null, currentTime));
                    }
                }
            } else {
                item.setChecked(true);
                settings.prefs.edit().putBoolean("autoSave", true).apply();
                if (Utils.isEmptyString("AUTO_SAVE_ON")) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else {
                    AnalyticsClient amplitudeClient = Analytics.getInstance();
                    long currentTime = System.currentTimeMillis();
                    if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                        amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "AUTO_SAVE_ON", null, null, null, null, null, currentTime));
                    }
                }
            }
            saveItem.setVisible(!settings.prefs.getBoolean("autoSave", true));
        } else if (item.getItemId() == R.id.about) {
            AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
            // If the package lookup fails, the title is formatted with an empty version name. The
            // extra neutral button is added only when the remote-config flag
            // "compiler_showwhatsapp" is true.
            String versionName = "";
            try {
                versionName = parentActivity.getPackageManager().getPackageInfo(parentActivity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            builder.setTitle(String.format(getString(R.string.compiler_version), versionName));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(getString(R.string.compiler_message));
            builder.setPositiveButton(getString(R.string.Ok), new AboutOkListener());
            builder.setNegativeButton(getString(R.string.feedback), new FeedbackDialogListener(this, 0));
            if (remoteConfig.getBoolean("compiler_showwhatsapp")) {
                builder.setNeutralButton(R.string.join_whatsapp_group, new ShareDialogListener(this, 0));
            }
            builder.show();

            if (Utils.isEmptyString("ABOUT")) {
                Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            } else {
                AnalyticsClient amplitudeClient = Analytics.getInstance();
                long currentTime = System.currentTimeMillis();
                if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                    amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "ABOUT", null, null, null, null, null, currentTime));
                }
            }

        } else if (item.getItemId() == R.id.feedback) {
            FeedbackUtils.sendFeedbackEmail(parentActivity);
            FeedbackUtils.logEvent("FEEDBACK");
        } else if (item.getItemId() == R.id.share) {
            // Shared text is the language's share prefix, then the remote-config message, a
            // newline, and the editor's clean text. With no language selected (position -1)
            // nothing is shared.
            if (settings.getLanguagePosition() != -1) {
                String text = SyntaxRegistry.languages[settings.getLanguagePosition()].shareText
                        + remoteConfig.getString("compiler_share_message")
                        + "\n" + etEditor.getCleanText();
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.TEXT", text);
                startActivity(Intent.createChooser(sendIntent, "Share"));
                Bundle bundle = new Bundle();
                bundle.putString("method", "Editor");
                bundle.putString("content", SyntaxRegistry.languages[settings.getLanguagePosition()].name);
                bundle.putString("content_type", "code");
                Tracker tracker = CompilerApplication.instance.analytics.tracker;
                tracker.enqueue(new TrackEventRequest(tracker, null, "SHARE", bundle, false));
            }

            if (Utils.isEmptyString("SHARE")) {
                Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            } else {
                AnalyticsClient amplitudeClient = Analytics.getInstance();
                long currentTime = System.currentTimeMillis();
                if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                    amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "SHARE", null, null, null, null, null, currentTime));
                }
            }

        } else if (item.getItemId() == R.id.nightMode) {
            // Flips "nightMode" and then reapplies the editor colors at once, without recreating
            // the activity.
            if (item.isChecked()) {
                item.setChecked(false);
                settings.prefs.edit().putBoolean("nightMode", false).apply();
                if (Utils.isEmptyString("NIGHT_MODE_OFF")) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else {
                    AnalyticsClient amplitudeClient = Analytics.getInstance();
                    long currentTime = System.currentTimeMillis();
                    if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                        amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "NIGHT_MODE_OFF", null, null, null, null, null, currentTime));
                    }
                }
            } else {
                item.setChecked(true);
                settings.prefs.edit().putBoolean("nightMode", true).apply();
                if (Utils.isEmptyString("NIGHT_MODE_ON")) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else {
                    AnalyticsClient amplitudeClient = Analytics.getInstance();
                    long currentTime = System.currentTimeMillis();
                    if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                        amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "NIGHT_MODE_ON", null, null, null, null, null, currentTime));
                    }
                }
            }
            applyEditorTheme();
        } else if (item.getItemId() == R.id.readMode) {
            // The flipped value is written first, and both applyReadMode and the toast below read
            // it back through settings.isReadMode().
            boolean readMode = !settings.isReadMode();
            settings.prefs.edit().putBoolean("readmode", readMode).apply();
            applyReadMode();
            if (settings.isReadMode()) {
                Toast.makeText(parentActivity, "Read mode enabled.", Toast.LENGTH_SHORT).show();
                if (Utils.isEmptyString("READ_MODE_ON")) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else {
                    AnalyticsClient amplitudeClient = Analytics.getInstance();
                    long currentTime = System.currentTimeMillis();
                    if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                        amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "READ_MODE_ON", null, null, null, null, null, currentTime));
                    }
                }
            } else {
                Toast.makeText(parentActivity, "Read mode disabled.", Toast.LENGTH_SHORT).show();
                if (Utils.isEmptyString("READ_MODE_OFF")) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else {
                    AnalyticsClient amplitudeClient = Analytics.getInstance();
                    long currentTime = System.currentTimeMillis();
                    if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                        amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "READ_MODE_OFF", null, null, null, null, null, currentTime));
                    }
                }
            }
        } else if (item.getItemId() == R.id.codeWrap) {
            // Flips "codewrap" and recreates the activity, so the new setting is applied by
            // rebuilding the activity rather than changing the current editor in place.
            if (item.isChecked()) {
                item.setChecked(false);
                settings.prefs.edit().putBoolean("codewrap", false).apply();
                if (Utils.isEmptyString("CODE_WRAP_OFF")) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else {
                    AnalyticsClient amplitudeClient = Analytics.getInstance();
                    long currentTime = System.currentTimeMillis();
                    if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                        amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "CODE_WRAP_OFF", null, null, null, null, null, currentTime));
                    }
                }
            } else {
                item.setChecked(true);
                settings.prefs.edit().putBoolean("codewrap", true).apply();
                if (Utils.isEmptyString("CODE_WRAP_ON")) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else {
                    AnalyticsClient amplitudeClient = Analytics.getInstance();
                    long currentTime = System.currentTimeMillis();
                    if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                        amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "CODE_WRAP_ON", null, null, null, null, null, currentTime));
                    }
                }
            }
            parentActivity.recreate();
        } else if (item.getItemId() == R.id.qabsetting) {
            // Opens the QABSetting screen with the current language name and finishes this
            // activity. The event name is "QAB " followed by that name, so a language named "X" is
            // logged as "QAB X".
            Intent intent = new Intent(parentActivity, QABSetting.class);
            intent.putExtra("language", settings.getLanguageName());
            startActivity(intent);
            parentActivity.finish();

            if (Utils.isEmptyString("QAB " + settings.getLanguageName())) {
                Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            } else {
                AnalyticsClient amplitudeClient = Analytics.getInstance();
                long currentTime = System.currentTimeMillis();
                if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                    amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, "QAB " + settings.getLanguageName(), null, null, null, null, null, currentTime));
                }
            }
        } else if (item.getItemId() == R.id.helpintranslation) {
            // Opens the URL from the "compiler_translation" remote-config key in a new task. The
            // tracked language is the ISO 639-2 code of the device locale, such as "fra" for
            // French.
            String translationUrl = remoteConfig.getString("compiler_translation");
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            viewIntent.setData(Uri.parse(translationUrl));
            parentActivity.startActivity(viewIntent);
            Bundle bundle = new Bundle();
            bundle.putString("language", Locale.getDefault().getISO3Language());
            Tracker tracker = CompilerApplication.instance.analytics.tracker;
            tracker.enqueue(new TrackEventRequest(tracker, null, "Translation", bundle, false));
        }
        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Storing the path here lets initCodeAndLanguage reopen this same file on the next start, as
     * long as it still exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (currentFile != null) {
            settings.saveLastFilePath(currentFile.getPath());
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // These items are cached for later use. irun (run with input) is shown only while the
        // input checkbox setting is off, since when it is on the Run button already opens the
        // dialog.
        saveItem = menu.findItem(R.id.save);
        MenuItem autoSaveItem = menu.findItem(R.id.autoSave);
        irunItem = menu.findItem(R.id.irun);
        MenuItem nightModeItem = menu.findItem(R.id.nightMode);
        readModeItem = menu.findItem(R.id.readMode);
        MenuItem codeWrapItem = menu.findItem(R.id.codeWrap);

        saveItem.setVisible(!settings.prefs.getBoolean("autoSave", true));
        irunItem.setVisible(!settings.getInputCheckbox());
        autoSaveItem.setChecked(settings.prefs.getBoolean("autoSave", true));
        nightModeItem.setChecked(settings.prefs.getBoolean("nightMode", true));
        codeWrapItem.setChecked(settings.prefs.getBoolean("codewrap", true));

        // The translation item is shown only when the remote-config flag is on and the device
        // language is not English. The check compares ISO3 codes, so any English locale gives
        // "eng" and hides it.
        boolean englishLang = Locale.getDefault().getISO3Language().equals(Locale.ENGLISH.getISO3Language());
        if (remoteConfig.getBoolean("compiler_show_translation")) {
            menu.findItem(R.id.helpintranslation).setVisible(!englishLang);
        } else {
            menu.findItem(R.id.helpintranslation).setVisible(false);
        }
        // Called each time the menu is prepared, so the lock icon, tabs and accessory bar follow
        // the stored read-mode value.
        applyReadMode();
    }

    /**
     * On resume, highlighting is reapplied only if a language is stored and fileManager still
     * detects it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (settings.getLanguageName() != null) {
            if (fileManager.detectLanguage(settings.getLanguageName())) {
                etEditor.setLanguage(settings.getLanguageName());
                etEditor.rehighlightTask.run();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the current text when autosave is on, unless a programmatic load is still waiting
        // to reach the watcher.
        if (!suppressAutoSave && settings.prefs.getBoolean("autoSave", true)) {
            fileManager.writeFile(currentFile, getCodeText());
        }
    }

    /**
     * The title is always reset to the stored language name, and the file name becomes the
     * subtitle. If the host has no action bar, the subtitle is skipped.
     */
    public void updateSubtitle(String subtitle) {
        parentActivity.setTitle(settings.getLanguageName());
        if (((ActivityIde) parentActivity).getSupportActionBar() != null) {
            ActionBar supportActionBar = ((ActivityIde) parentActivity).getSupportActionBar();
            Objects.requireNonNull(supportActionBar).setSubtitle(subtitle);
        }
    }
}
