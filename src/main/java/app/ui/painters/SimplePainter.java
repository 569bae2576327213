/*
 * ShapePainter subclass whose constructor only forwards paint and config to the base.
 */
package app.ui.painters;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import app.display.ChartConfig;

public final class SimplePainter extends ShapePainter {

  public SimplePainter(@NonNull final Paint paint, @NonNull final ChartConfig config) {
    super(paint, config);
  }
}
