/*
 * Adds outlinePaint, a second anti-aliased stroke-style Paint. Its width and colour are not set
 * here, so they stay at the Paint defaults.
 */
package app.ui.painters;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import app.display.ChartConfig;

public final class OutlinePainter extends ShapePainter {

  public OutlinePainter(@NonNull final Paint paint, @NonNull final ChartConfig config) {
    super(paint, config);
    outlinePaint = new Paint();
    outlinePaint.setStyle(Paint.Style.STROKE);
    outlinePaint.setAntiAlias(true);
  }

  public Paint outlinePaint;
}
