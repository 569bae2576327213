/*
 * Scans only the inserted range of the input. On the first tab it finds, it copies that range into
 * a SpannableString; it then spans every tab in the copy with a new TabSpan from the editor.
 */
package editor;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;

import app.compiler.custom.CodeEditor;

/**
 * Gives every tab character that enters the editor a {@link CodeEditor.TabSpan}, so it shows as
 * the editor's tab width.
 */
public final class CodeInputFilter implements InputFilter {
    public final CodeEditor editor;

    public CodeInputFilter(CodeEditor editor) {
        this.editor = editor;
    }

    /**
     * Returns null (accept unchanged) when the inserted text holds no tab.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        SpannableString result = null;
        for (int i = start; i < end; i++) {
            if (source.charAt(i) == '\t') {
                if (result == null) {
                    // The copy starts at start, which is why the span offsets below are i - start.
                    result = new SpannableString(source.subSequence(start, end));
                }
                // For example, inserting "a\tb" with start 0 spans offsets 1 to 2. Each tab gets
                // its own TabSpan object.
                result.setSpan(editor.new TabSpan(), i - start, i - start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // A non-null result replaces the inserted text: the characters are the same and only the
        // spans are added.
        return result;
    }
}
