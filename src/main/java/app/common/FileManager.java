/*
 * Wraps one of four unrelated payloads in owner, state and data, with type recording which
 * constructor filled them: 0 an Activity, PreferenceStore and FileHelper; 1 nodes with per-node
 * holders and snapshots; 2 an EditEntry, its copy and an entry list; 3 bytes, a path and a file
 * name. The file methods cast these fields to the type 0 classes, so they work only on such
 * instances. They map the stored language position into SyntaxRegistry.languages to get the
 * extension, folder and template, place files under Compiler/<folder> in external storage, and
 * record new files through FileHelper. clone deep-copies type 2 only.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import app.compiler.R;
import edits.EditEntry;
import database.FileHelper;
import nodes.Node;
import values.Holder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FileManager implements Cloneable {

    /** Tells which constructor built this instance; clone() depends on it. */
    public final int type;

    public Object owner;

    public Object state;

    public final Object data;

    /**
     * Type 3: owner holds the bytes, state the path and data the file name, each stored as given.
     */
    public FileManager(String path, String fileName, byte[] bytes) {
        type = 3;
        owner = bytes;
        state = path;
        data = fileName;
    }

    /**
     * Type 2 starting from two separate blank entries and an empty entry list.
     */
    public FileManager() {
        type = 2;
        owner = new EditEntry("", 0L, null);
        state = new EditEntry("", 0L, null);
        data = new ArrayList<>();
    }

    public FileManager(EditEntry orig) {
        type = 2;

        // owner keeps the given entry, while state starts as a clone of it rather than the same
        // object.
        owner = orig;
        state = orig.clone();
        data = new ArrayList<>();
    }

    public FileManager(List<Node> nodes) {
        type = 1;

        // owner and state are index-aligned with nodes: entry i holds a Holder of node i's anchor
        // value and node i's state snapshot, both taken once at construction.
        owner = new ArrayList<>(nodes.size());
        state = new ArrayList<>(nodes.size());
        data = nodes;
        for (int i = 0; i < nodes.size(); ++i) {
            ((List) owner).add(new Holder(((Node) nodes.get(i)).anchor.value));
            ((List) state).add(((Node) nodes.get(i)).state.snapshot());
        }
    }

    public FileManager(Activity activity) {
        type = 0;

        // Type 0 is the only form the file methods below can use. The preferences and the
        // FileHelper are both built from this activity's Context.
        owner = activity;
        state = new PreferenceStore((Context) owner);
        data = new FileHelper((Context) owner);
    }

    /**
     * Returns the fixed file Demo plus the current language's extension in that language's folder,
     * creating it with the language template on first use. The file is recorded as recent on every
     * successful call, and null is returned without recording when creation throws.
     */
    public final File getOrCreateFile() {
        PreferenceStore store = (PreferenceStore) state;
        // Requires a stored language, because getLanguagePosition defaults to -1, which is not a
        // valid index here.
        String fileName = "Demo" + SyntaxRegistry.languages[store.getLanguagePosition()].extension;
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Compiler" + File.separator + SyntaxRegistry.languages[((PreferenceStore) state).getLanguagePosition()].folder + File.separator + fileName);
        if (dir.getParentFile() == null || !dir.getParentFile().exists()) {
            dir.getParentFile().mkdirs();
        }
        if (!dir.exists()) {
            try {
                dir.createNewFile();
                // A write failure is reported inside writeFile and does not reach this catch, so
                // the file is still returned.
                writeFile(dir, SyntaxRegistry.languages[((PreferenceStore)  state).getLanguagePosition()].template);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText((Context) owner, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                return null;
            }
        }

        ((FileHelper) data).saveRecentFile((((PreferenceStore) state).getLanguageName()), fileName, dir.getPath());
        return dir;
    }

    /**
     * Creates Compiler and then its language subfolder. mkdir makes a single level, so the parent
     * has to be made first, as here.
     */
    public final void createFolders() {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Compiler");
        if (!dir.exists() && !dir.isDirectory()) {
            dir.mkdir();
        }

        dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Compiler" + File.separator + SyntaxRegistry.languages[((PreferenceStore) state).getLanguagePosition()].folder);
        if (!dir.exists() && !dir.isDirectory()) {
            dir.mkdir();
        }
    }

    /** Creates the file only when it does not exist yet; returns null otherwise. */
    public final File createFile(String fileName, boolean writeTemplate) {
        // The stored extension is appended directly, so with ".c" a name "main" becomes "main.c".
        String fullName = fileName + SyntaxRegistry.languages[((PreferenceStore) state).getLanguagePosition()].extension;
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Compiler" + File.separator + SyntaxRegistry.languages[((PreferenceStore) state).getLanguagePosition()].folder + File.separator + fullName);
        if (dir.getParentFile() == null || !dir.getParentFile().exists()) {
            dir.getParentFile().mkdirs();
        }

        if (!dir.exists()) {
            try {
                dir.createNewFile();
                ((FileHelper) data).saveRecentFile((((PreferenceStore) state).getLanguageName()), fullName, dir.getPath());
                Log.d("~path", dir.getPath());
                if (writeTemplate) {
                    writeFile(dir, SyntaxRegistry.languages[((PreferenceStore) state).getLanguagePosition()].template);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText((Context) owner, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
            // Returned after the catch too, so a non-null result only means the file did not exist
            // beforehand.
            return dir;
        } else {
            return null;
        }
    }

    /** Selects the first language whose name starts the text, only once per installation. */
    public final boolean detectLanguage(String text) {
        // Once the newLanguage flag is set, true is returned without looking at the text.
        if (((PreferenceStore)state).prefs.getBoolean("newLanguage", false)) {
            return true;
        }

        // Languages are tried in registry order, and the first whose name is a prefix of the text
        // wins. The flag is written only on a match, so unmatched text can be tried again on a
        // later call.
        for(int i = 0; i < SyntaxRegistry.languages.length; ++i) {
            if (text.startsWith(SyntaxRegistry.languages[i].name)) {
                ((PreferenceStore) state).setLanguage(SyntaxRegistry.languages[i].name);
                SharedPreferences.Editor editor = ((PreferenceStore) state).prefs.edit().putBoolean("newLanguage", true);
                editor.apply();
                return true;
            }
        }

        return false;
    }

    /** Reads a text or known source file; a missing file makes the last used file be created instead. */
    public final String readFile(File file) {
        String fileExtension = "";
        StringBuilder text = new StringBuilder("");
        // Accepted suffixes are "txt" at index 0, then each language extension minus its first
        // character, so ".py" gives "py".
        String[] extension = new String[SyntaxRegistry.languages.length + 1];
        extension[0] = "txt";
        for(int i = 1; i < 1 + SyntaxRegistry.languages.length; ++i) {
            extension[i] = SyntaxRegistry.languages[i - 1].extension.substring(1);
        }
        if (file != null && file.exists()) {
            List<String> extensions = Arrays.asList(extension);
            try {
                // The suffix is taken after the last dot. A name without a dot yields the whole
                // name, since lastIndexOf gives -1 and the substring starts at 0.
                fileExtension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            }

            catch (Exception e) {
                e.printStackTrace();
            }

            if (extensions.contains(fileExtension)) {
                Reader reader = null;

                try {
                    reader = new FileReader(file);
                    BufferedReader bufferedReader = new BufferedReader(reader);

                    String readLine = null;
                    // readLine drops line terminators, so every line, including the last, is
                    // rejoined with a single "\n". CRLF files come back with LF only.
                    while ((readLine = bufferedReader.readLine()) != null) {
                        text.append(readLine).append("\n");
                    }
                    reader.close();
                } catch (Exception e) {
                    Toast.makeText((Context) owner, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            // Closing again after the close in the try has no further effect. This
                            // close matters when reading threw first.
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            } else {
                // An unsupported suffix shows a message and leaves the returned text empty.
                Toast.makeText((Context) owner, ((Context) owner).getString(R.string.cant_read_file), Toast.LENGTH_SHORT).show();
            }
        } else {
            // For a missing or null file the stored last file is created again, under its name
            // without the extension, without a template, and the returned text stays empty.
            createFile(new File(String.valueOf(((PreferenceStore) state).getLastFilePath())).getName().replaceFirst("\\.[^.]*$", ""), false);
        }

        return text.toString();
    }

    public final boolean writeFile(File file, String text) {
        // A null text writes nothing and returns false, leaving the file untouched.
        if (text != null) {
            // FileOutputStream without append truncates an existing file, so the text replaces its
            // contents.
            try (FileOutputStream stream = new FileOutputStream(file)) {
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8));
                writer.write(text);
                // Closing the writer flushes the buffer and closes the stream; the later stream
                // closes have no further effect, and a failed write still closes the stream.
                writer.close();
                stream.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText((Context) owner, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Types other than 2 get Object.clone, a shallow copy that shares owner, state and data
        // with the original.
        switch (type) {
            case 2: {
                // The copy's state is a clone of this state, so the copy's owner and state are
                // independent and a diverged state is kept.
                FileManager manager = new FileManager(((EditEntry) owner).clone());
                manager.state = ((EditEntry) state).clone();
                // Each list entry is cloned into the copy's own empty list, so the two lists share
                // no entries.
                for (EditEntry entry : (List<EditEntry>) data) {
                    ((List<EditEntry>) manager.data).add(entry.clone());
                }
                return manager;
            }
            default:
                return super.clone();
        }
    }
}
