/*
 * Immutable description of one language, built once through the constructor; every field is public
 * and final, so callers read it directly and it cannot change afterwards.
 */
package languages;

/**
 * One language of the IDE: its stored name, where its files live and how it is run.
 */
public final class LanguageInfo {
    /** The stored language name, e.g. "Python 3". */
    public final String name;
    public final String label;
    /** Folder under Compiler/ on external storage. */
    public final String folder;
    /** File extension with its dot, e.g. ".py". */
    public final String extension;
    /** Starter program written into new files. */
    public final String template;
    public final int iconRes;
    /** Put before the shared code. */
    public final String shareText;
    /** Path of the compile service, relative to its base URL. */
    public final String runUrl;
    public final String compilerId;

    /**
     * Stores each argument as given, with no checks: a null, or an extension without its dot,
     * passes straight through to whoever reads the field.
     */
    public LanguageInfo(String name, String label, String folder, String extension, String template,
                        int iconRes, String shareText, String runUrl, String compilerId) {
        this.name = name;
        this.label = label;
        this.folder = folder;
        this.extension = extension;
        this.template = template;
        this.iconRes = iconRes;
        this.shareText = shareText;
        this.runUrl = runUrl;
        this.compilerId = compilerId;
    }
}
