/*
 * Draws one circle marker per data point, and the mode fixed at construction picks the item type
 * and the colouring rule. An item whose type doesn't match the mode is skipped without drawing.
 * Whether config.startIndex, endIndex or centerIndex is treated as special depends on
 * config.reversed.
 */
package app.ui.painters;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.display.ChartConfig;
import app.display.Orientation;
import app.display.items.CircleItem;
import app.display.items.RangeItem;
import app.display.values.DataItem;

public final class MarkerPainter extends ShapePainter {

  public final int mode;

  public MarkerPainter(final Paint paint, final ChartConfig config, final int mode) {
    super(paint, config);
    this.mode = mode;
  }

  public final void drawMarker(
      final Canvas canvas, final DataItem item, final int position, final int x, final int y) {
    switch (mode) {
      // Every mode except 0 handles RangeItem. The circle sits on startPos along the chart axis,
      // or on endPos at startIndex. It takes altColor except at endIndex when reversed or at
      // centerIndex otherwise, which keep config.color. Example, not reversed, with startIndex 0
      // and centerIndex 4: position 0 uses endPos and altColor, position 4 uses startPos and
      // config.color, and position 2 uses startPos and altColor.
      default:
        if (item instanceof RangeItem) {
          final RangeItem range = (RangeItem) item;
          int color = config.color;
          final int altColor = config.altColor;
          final int radius = config.radius;
          final int startIndex = config.startIndex;
          final int endIndex = config.endIndex;
          final int centerIndex = config.centerIndex;
          int coordinate = range.startPos;
          if (config.reversed) {
            if (position != endIndex) {
              if (position == startIndex) {
                coordinate = range.endPos;
              }
              color = altColor;
            }
          } else if (position != centerIndex) {
            if (position == startIndex) {
              coordinate = range.endPos;
            }
            color = altColor;
          }

          paint.setColor(color);

          // Horizontal charts put the range coordinate on x and keep y. Vertical charts keep x and
          // put it on y.
          if (config.getOrientation() == Orientation.HORIZONTAL) {
            canvas.drawCircle((float) coordinate, (float) y, (float) radius, paint);
          } else {
            canvas.drawCircle((float) x, (float) coordinate, (float) radius, paint);
          }
        }
        break;
      // Mode 0 handles CircleItem at (x, y). When not reversed, firstIndex gets colorA and
      // middleIndex gets colorB. When reversed, lastIndex gets colorA and firstIndex gets colorB.
      // All other positions keep config.color.
      case 0:
        if (item instanceof CircleItem) {
          final CircleItem circle = (CircleItem) item;
          final float circleRadius = config.radius;
          int circleColor = config.color;
          final int firstIndex = config.startIndex;
          final int lastIndex = config.endIndex;
          final int middleIndex = config.centerIndex;
          if (config.reversed) {
            if (position == lastIndex) {
              circleColor = circle.colorA;
            } else if (position == firstIndex) {
              circleColor = circle.colorB;
            }
          } else if (position == firstIndex) {
            circleColor = circle.colorA;
          } else if (position == middleIndex) {
            circleColor = circle.colorB;
          }

          paint.setColor(circleColor);
          canvas.drawCircle((float) x, (float) y, circleRadius, paint);
        }
    }
  }
}
