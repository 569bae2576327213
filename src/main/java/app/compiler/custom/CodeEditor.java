/*
 * A code-editing text field that colours text by per-language regex rules, marks one error match
 * with a background colour, and draws line numbers in a left gutter. setLanguage selects the rule
 * array. highlightSyntax clears spans and reapplies them, and is called by setErrorLine,
 * setTextHighlighted and RehighlightTask, each with autoHighlight set to false for the duration.
 * onDraw recomputes the gutter width from the line count, maps logical lines to the visual lines
 * where they start, and paints numbers over an estimated visible range. Wrapping, text size and
 * night-mode colours are read from PreferenceStore once, at construction.
 */
package app.compiler.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.compiler.R;

import app.common.PreferenceStore;
import app.common.SyntaxRegistry;

import editor.CodeInputFilter;
import editor.CodeTextWatcher;

import model.SyntaxRule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeEditor extends AppCompatEditText implements GestureDetector.OnGestureListener {
    /**
     * MULTILINE makes $ match before each line break, so trailing spaces and tabs are matched on
     * every line, not just the last.
     */
    public static final Pattern TRAILING_SPACE_PATTERN = Pattern.compile(
            "[\\t ]+$", Pattern.MULTILINE);
    private static final Pattern DEPRECATED_UNIFORM_PATTERN = Pattern.compile(
            "\\b(uniform[a-zA-Z0-9_ \t;\\[\\]\r\n]+[\r\n])\\b", Pattern.MULTILINE);
    private static final Pattern NON_MULTILINE_PATTERN = Pattern.compile(
            "(#endif)\\b");
    public final Handler handler;
    /**
     * Cached gutter width in pixels; padding is reset only when a new computation differs from it.
     */
    public int gutterWidth;
    public Rect lineBounds;
    public int gutterPadding;
    public Rect viewRect;
    public Paint numberPaint = new Paint();
    public int paddingDp = 6;
    public PreferenceStore settings;
    public SyntaxRegistry highlighter = new SyntaxRegistry();
    public final RehighlightTask rehighlightTask;
    public SyntaxRule[] syntaxRules = null;
    /**
     * Keyed by visual line; only the visual line where a logical line starts has an entry, so
     * wrapped continuation lines show no number.
     */
    public SparseArray<String> lineNumbers = new SparseArray<>();
    public int updateDelay = 1000;
    /**
     * The count of rule-0 matches to step through to reach the marked one; 0 means no mark.
     */
    public int errorLine = 0;
    public boolean autoHighlight = true;
    public int tabWidth = 0;
    /**
     * Tab width in pixels, tabWidth times the width of "m" in the current paint.
     */
    public int tabPixelWidth = 0;

    public CodeEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
        rehighlightTask = new RehighlightTask();
        settings = new PreferenceStore(context);
        new Scroller(context);

        // codewrap defaults to true, so text wraps and horizontal scrolling is off unless the
        // preference is false.
        setHorizontallyScrolling(!settings.prefs.getBoolean("codewrap", true));
        setVerticalScrollBarEnabled(true);

        setFilters(new InputFilter[]{
                new CodeInputFilter(this)
        });

        addTextChangedListener(new CodeTextWatcher(this));
        setUpdateDelay(100);
        // The "m" width is measured again by setTextSize below, at the editor's text size.
        setTabWidth(2);

        setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getTextSize());
        numberPaint.setTypeface(Typeface.MONOSPACE);
        numberPaint.setAntiAlias(true);
        // setTextSize above sized numberPaint from the raw sp value; this resizes it from pixels,
        // e.g. 14 sp at density 3 gives 42 px text and 35.7 px numbers.
        numberPaint.setTextSize(getTextSize() * 0.85f);

        viewRect = new Rect();
        lineBounds = new Rect();

        final float density = context.getResources().getDisplayMetrics().density;
        // Six dp in pixels, e.g. 12 px at density 2.
        gutterPadding = (int) (paddingDp * density);

        // nightMode defaults to true, so the dark colours apply when it is unset.
        if (settings.prefs.getBoolean("nightMode", true)){
            setBackgroundColor(ContextCompat.getColor(context, R.color.editor_bg));
            setTextColor(ContextCompat.getColor(context, R.color.editorTextColor));
            setHighlightColor(ContextCompat.getColor(context, R.color.editor_text_selection));
            numberPaint.setColor(Color.parseColor("#D4D4D4"));
        } else {
            setBackgroundColor(ContextCompat.getColor(context, R.color.d_et_bg));
            setTextColor(ContextCompat.getColor(context, R.color.d_editorTextColor));
            numberPaint.setColor(Color.parseColor("#7D7D7D"));
        }
    }

    /**
     * Colour and error-mark spans are cleared before reapplying. Rule 0 places a background mark on
     * the error match, and every other rule colours all of its matches. errorLine must not exceed
     * the number of rule-0 matches. Otherwise m.start() throws IllegalStateException, which is
     * caught below and skips the remaining rules.
     */
    public final Editable highlightSyntax(Editable editable) {
        try {
            int length = editable.length();
            for (ForegroundColorSpan span : editable.getSpans(0, length, ForegroundColorSpan.class)) {
                editable.removeSpan(span);
            }
            for (BackgroundColorSpan span : editable.getSpans(0, length, BackgroundColorSpan.class)) {
                editable.removeSpan(span);
            }
            // Spans are removed before this check, so emptied text also loses its old marks.
            if (editable.length() == 0) {
                return editable;
            }
            if (syntaxRules != null) {
                int totalRules = syntaxRules.length;

                // Night mode uses each rule's nightColor and otherwise its dayColor; the two loops
                // below differ only in that.
                if (settings.prefs.getBoolean("nightMode", true)) {

                    for (int k = 0; k < totalRules; ++k) {
                        SyntaxRule rule = syntaxRules[k];
                        Matcher m = rule.pattern.matcher(editable);

                        // the first rule only marks the error line
                        if (k == 0) {
                            if (errorLine > 0) {
                                // Steps through errorLine matches: with errorLine 3, find() runs
                                // three times and m then holds the third match.
                                for (int i = errorLine; i > 0 && m.find(); --i) {
                                }
                                editable.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getContext(), rule.nightColor)),
                                        m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        } else {

                            // A fresh matcher starts over at the beginning of the text for this
                            // rule.
                            m = rule.pattern.matcher(editable);
                            while (m.find()) {
                                editable.setSpan(
                                        new ForegroundColorSpan(ContextCompat.getColor(getContext(), rule.nightColor)),
                                        m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }

                } else {

                    for (int k = 0; k < totalRules; ++k) {
                        SyntaxRule rule = syntaxRules[k];
                        Matcher m = rule.pattern.matcher(editable);

                        if (k == 0) {
                            if (errorLine > 0) {
                                for (int i = errorLine; i > 0 && m.find(); --i);
                                editable.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getContext(), rule.dayColor)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                        } else {

                            m = rule.pattern.matcher(editable);
                            while (m.find()) {
                                editable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), rule.dayColor)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
            }
        } catch (IllegalStateException ise) {
        }
        return editable;
    }

    public void setLanguage(String language) {
        // If the registry gives null, highlightSyntax only removes spans.
        syntaxRules = highlighter.rulesByLanguage.get(language);
    }

    public final void updateGutter(float textSize) {
        float padding = gutterPadding;
        // Digit count is 1 + floor(log10(lines)), e.g. 120 lines gives 3, and each digit is given
        // a full number-text-size width.
        float gutterDigitsWidth = numberPaint.getTextSize() * (int) (1 + Math.floor(Math.log10(getLineCount())));
        int gutterWidth = (int) (padding + gutterDigitsWidth + textSize);
        if (this.gutterWidth != gutterWidth) {
            this.gutterWidth = gutterWidth;
            // Left padding is the gutter minus one gutterPadding, so text starts to the right of
            // the numbers; the other sides get gutterPadding.
            this.setPadding(gutterWidth - gutterPadding, gutterPadding, gutterPadding, gutterPadding);
        }
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
    }

    /**
     * Returns a String with trailing spaces and tabs stripped from every line; spans are not kept.
     */
    public String getCleanText() {
        return TRAILING_SPACE_PATTERN.matcher(getText()).replaceAll("");
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getLineCount();
        float textSize = getTextSize();

        updateGutter(textSize);
        getDrawingRect(viewRect);
        Layout layout = getLayout();
        if (layout != null) {
            // The map is rebuilt on every draw, so edits and re-wrapping are reflected at once.
            lineNumbers.clear();
            lineNumbers.put(0, Integer.toString(1));
            // map each logical line to the visual line it starts on
            String[] lines = getText().toString().replace("\n", "\n ").split("\n");
            for (int i = 0, offset = 1; i < lines.length; i++) {
                int lineNum = layout.getLineForOffset(offset);
                lineNumbers.put(lineNum, Integer.toString(i + 1));
                offset += lines[i].length();
            }
        }

        // The separator sits one text-size width left of the gutter's right edge.
        int separatorX = (int) (viewRect.left + gutterWidth - textSize);

        getLineBounds(0, lineBounds);
        int firstLineTop = lineBounds.bottom;
        int lineHeight = lineBounds.top;
        getLineBounds(count - 1, lineBounds);
        int lastLineTop = lineBounds.bottom;
        int lastLineHeight = lineBounds.top;
        int start = 0;
        int end = count;

        // Skipped with one line or equal bounds, which also prevents division by zero.
        if (count > 1 && lastLineTop > firstLineTop && lastLineHeight > lineHeight) {
            start = Math.max(start, (viewRect.top - firstLineTop) * (count - 1) / (lastLineTop - firstLineTop));
            end = Math.min(count, (viewRect.bottom - lineHeight) * (count - 1) / (lastLineHeight - lineHeight) + 1);
        }

        for (int i = start; i < end; ++i) {
            int baseline = getLineBounds(i, lineBounds);

            // Only lines with an entry in lineNumbers get a number, and the separator is drawn
            // with each one.
            if (lineNumbers.get(i) != null) {
                canvas.drawText(lineNumbers.get(i), viewRect.left + gutterPadding, baseline, numberPaint);
                canvas.drawLine(separatorX, viewRect.top, separatorX, viewRect.bottom, numberPaint);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Highlights again at once so the mark moves to the new match; passing 0 removes it.
     */
    public void setErrorLine(int line) {
        this.errorLine = line;
        Editable e = getText();
        autoHighlight = false;
        highlightSyntax(e);
        autoHighlight = true;
    }

    public void setTextHighlighted(CharSequence text) {
        if (text == null) {
            text = "";
        }
        // Cancels any queued rehighlight, since the new text is highlighted right here.
        handler.removeCallbacks(rehighlightTask);
        // Resets the error mark so replaced text starts with none.
        this.errorLine = 0;

        this.autoHighlight = false;
        // Spans are applied to a fresh builder before setText, so the text arrives already
        // coloured.
        Editable newText = highlightSyntax(new SpannableStringBuilder(text));

        setText(newText);

        this.autoHighlight = true;
    }

    @Override
    public final void setTextSize(int unit, float size) {
        // Sized from the raw size argument, before super converts the unit.
        numberPaint.setTextSize(0.85f * size);
        updateGutter(size);

        super.setTextSize(unit, size);
        // Measured after super.setTextSize so the tab uses the new font size: an "m" 20 px wide
        // with tabWidth 2 gives 40 px.
        tabPixelWidth = Math.round(getPaint().measureText("m") * tabWidth);
    }

    public void setUpdateDelay(int updateDelay) {
        this.updateDelay = updateDelay;
    }

    public void setTabWidth(int width) {
        // The default is 0, so the constructor's call with 2 always passes this check and
        // measures.
        if (tabWidth == width) {
            return;
        }
        tabWidth = width;
        tabPixelWidth = Math.round(getPaint().measureText("m") * width);
    }

    /**
     * All gesture callbacks decline the event by returning false, and onFling only logs.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {

    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {

    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d("CodeEditor", "onFling: ");
        return false;
    }

    public interface OnTextChangedListener {
        public void onTextChanged();
    }

    /**
     * When run, highlights the current text in place; setTextHighlighted removes it from the
     * handler's queue.
     */
    public final class RehighlightTask implements Runnable {
        @Override
        public void run() {
            Editable e = getText();
            autoHighlight = false;
            highlightSyntax(e);
            autoHighlight = true;
        }
    }

    /**
     * Takes up tabPixelWidth of blank space in place of its range; draw paints nothing, so the
     * covered characters stay invisible.
     */
    public final class TabSpan extends ReplacementSpan {
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return tabPixelWidth;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        }
    }
}
