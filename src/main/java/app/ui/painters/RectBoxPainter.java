/*
 * RectPainter subclass that adds nothing, so it gets the inherited paint, config and rect.
 */
package app.ui.painters;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import app.display.ChartConfig;

public final class RectBoxPainter extends RectPainter {

  public RectBoxPainter(@NonNull final Paint paint, @NonNull final ChartConfig config) {
    super(paint, config);
  }
}
