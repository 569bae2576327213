/*
 * Mutable holder for a notice's title, body and integer code.
 */
package app.common;

public final class Notice {
    public int code;
    public String title;
    public String body;

    public Notice(String title, String body, int code) {
        this.code = code;
        this.title = title;
        this.body = body;
    }
}
