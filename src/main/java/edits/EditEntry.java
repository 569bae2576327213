/*
 * Mutable record of one edit. clone returns a new entry with the same three field values, so the
 * new entry shares the old one's text and tag objects.
 */
package edits;

/**
 * One edit as FileManager type 2 records it: its text, its time and an optional tag.
 */
public final class EditEntry implements Cloneable {
    public String text;
    public long time;
    public Object tag;

    public EditEntry(String text, long time, Object tag) {
        this.text = text;
        this.time = time;
        this.tag = tag;
    }

    @Override
    public EditEntry clone() {
        return new EditEntry(text, time, tag);
    }
}
