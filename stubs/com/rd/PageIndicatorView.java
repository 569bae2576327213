/**
 * Stand-in for PageIndicatorView (com.rd, not served here): a row of dots with one selected, drawn
 * through app.ui.painters.MarkerPainter. Only what the onboarding screen calls.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.display.ChartConfig;
import app.display.items.CircleItem;
import app.ui.painters.MarkerPainter;

public class PageIndicatorView extends View {

    /** Number of dots; 3, the library's default, since the layout sets no count. */
    public int count = 3;
    public int spacing;
    public final ChartConfig config = new ChartConfig();
    public final CircleItem item = new CircleItem();
    public final MarkerPainter painter = new MarkerPainter(new Paint(Paint.ANTI_ALIAS_FLAG), config, 0);

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        config.radius = (int) (6 * density);
        spacing = (int) (8 * density);
        // Unselected dots keep config.color; the selected one (startIndex) gets colorA and the one
        // selected before it (centerIndex) gets colorB.
        config.color = Color.parseColor("#33ffffff");
        item.colorA = Color.WHITE;
        item.colorB = config.color;
        config.startIndex = 0;
        config.centerIndex = -1;
        config.endIndex = -1;
    }

    /** Selects the dot at position and redraws. */
    public void setSelected(int position) {
        config.centerIndex = config.startIndex;
        config.startIndex = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = config.radius * 2;
        int width = getPaddingLeft() + getPaddingRight() + count * diameter + Math.max(0, count - 1) * spacing;
        int height = getPaddingTop() + getPaddingBottom() + diameter;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int y = getPaddingTop() + config.radius;
        for (int position = 0; position < count; position++) {
            int x = getPaddingLeft() + config.radius + position * (config.radius * 2 + spacing);
            painter.drawMarker(canvas, item, position, x, y);
        }
    }
}
