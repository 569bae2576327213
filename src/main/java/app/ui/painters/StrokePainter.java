/*
 * Adds strokePaint, an anti-aliased stroke-style Paint whose width is read once from
 * config.strokeWidth at construction. A later change to that value does not update it.
 */
package app.ui.painters;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import app.display.ChartConfig;

public final class StrokePainter extends ShapePainter {

  public StrokePainter(@NonNull final Paint paint, @NonNull final ChartConfig config) {
    super(paint, config);
    strokePaint = new Paint();
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setAntiAlias(true);
    strokePaint.setStrokeWidth(config.strokeWidth);
  }

  public Paint strokePaint;
}
