/*
 * Adds a RectF, allocated once in the constructor and held in the public rect field next to the
 * inherited paint and config.
 */
package app.ui.painters;

import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import app.display.ChartConfig;

public class RectPainter extends ShapePainter {

  public RectPainter(@NonNull final Paint paint, @NonNull final ChartConfig config) {
    super(paint, config);
    rect = new RectF();
  }

  public RectF rect;
}
