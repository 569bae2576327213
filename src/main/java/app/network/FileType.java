/*
 * Lists the cached file kinds, each bound to the extension that toString returns, e.g. ZIP gives
 * ".zip".
 */
package app.network;

public enum FileType {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileType(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return extension;
    }
}
