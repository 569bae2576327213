/*
 * Reads and writes app settings in one private SharedPreferences file named by a string resource,
 * supplying a default for each missing key. Several keys are built from the current language name
 * or position, so values such as the last file path and saved input are kept per language. Writes
 * use apply, which updates memory at once and saves to disk in the background.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.compiler.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import languages.LanguageInfo;

import java.util.Arrays;

public final class PreferenceStore {
    public final SharedPreferences prefs;
    public final FirebaseRemoteConfig remoteConfig;

    @SuppressLint({ "CommitPrefEdits" })
    public PreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences(context.getString(R.string.default_preference), Context.MODE_PRIVATE);
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    public Boolean getInputCheckbox() {
        return this.prefs.getBoolean("input_checkbox", true);
    }

    public String getLanguageName() {
        return this.prefs.getString("languageName", null);
    }

    public int getLanguagePosition() {
        // -1 means no language has been chosen; setLanguage stores a real index.
        return this.prefs.getInt("languagePosition", -1);
    }

    public String getLastFilePath() {
        // The key is the language name plus "lastFilePath", for example "ClastFilePath". With no
        // name stored, StringBuilder appends "null", giving "nulllastFilePath".
        StringBuilder key = new StringBuilder();
        key.append(this.getLanguageName());
        key.append("lastFilePath");
        return this.prefs.getString(key.toString(), null);
    }

    public String getSymbols(String key) {
        // The default is the Arrays.toString form "[TAB, {, }, ...]", comma-separated in brackets.
        // A null key returns it without reading preferences.
        String defaultSymbols = Arrays.toString(new String[] { "TAB", "{", "}", "(", ")", "\"", "&", "+", "%", "<", ">", ".", ";", "/", "\\", "!", "=", "[", "]", "|", "#", "*", "-", ":", ",", "_", "@", "?", "^", "'" });
        return key == null ? defaultSymbols : this.prefs.getString(key, defaultSymbols);
    }

    public boolean isSaveInputEnabled() {
        StringBuilder key = new StringBuilder();
        // Keyed by position, so 2 gives "2_save_input"; saveInput uses the same prefix with
        // "_input".
        key.append(this.getLanguagePosition());
        key.append("_save_input");
        return this.prefs.getBoolean(key.toString(), true);
    }

    public int getTextSize() {
        return this.prefs.getInt("textsize", 12);
    }

    public boolean isReadMode() {
        return this.prefs.getBoolean("readmode", false);
    }

    public void saveInput(String input) {
        SharedPreferences.Editor editor = this.prefs.edit().putString(this.getLanguagePosition() + "_input", input);
        editor.apply();
    }

    /** Stores the language name and its index in the registry (0 when not found). */
    public void setLanguage(String name) {
        // All three values go into one editor and are applied together, so the name and position
        // are saved as a pair.
        SharedPreferences.Editor editor = this.prefs.edit().putString("languageName", name).putBoolean("language_set", true);
        LanguageInfo[] entries = SyntaxRegistry.languages;
        int position = 0;
        int count = entries.length;

        for(int i = 0; i < count; ++i) {
            if (entries[i].name.equals(name)) {
                position = i;
                break;
            }
        }

        editor.putInt("languagePosition", position).apply();
    }

    public void saveLastFilePath(String path) {
        StringBuilder key = new StringBuilder();
        key.append(this.getLanguageName());
        key.append("lastFilePath");
        // Uses the same language-name key as getLastFilePath, so a path saved under one language
        // is not seen after switching.
        SharedPreferences.Editor editor = this.prefs.edit().putString(key.toString(), path);
        editor.apply();
    }

    /** Set by the drawer when the language changes; the editor reloads once the drawer closes. */
    public boolean getLanguageChanged() {
        return this.prefs.getBoolean("languageChanged", false);
    }

    public void setLanguageChanged(boolean changed) {
        this.prefs.edit().putBoolean("languageChanged", changed).apply();
    }
}
