/*
 * Base for the chart painters, holding the Paint and ChartConfig passed in. Both fields are public
 * and reassignable, and paint refers to the caller's own object.
 */
package app.ui.painters;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import app.display.ChartConfig;

public class ShapePainter {

  public ShapePainter(@NonNull final Paint paint, @NonNull final ChartConfig config) {
    this.paint = paint;
    this.config = config;
  }

  public Paint paint;
  public ChartConfig config;
}
