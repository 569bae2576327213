package app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public final class CircleCropTransformation implements Transformation {
    @Override
    public String key() {
        return "circle";
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        // Crops the centered square of the shorter side: a 300x200 bitmap gives a 200x200 square
        // starting at x = 50.
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - min) / 2, (bitmap.getHeight() - min) / 2, min, min);
        // Bitmap.createBitmap may return the source itself when nothing is cropped, so the source
        // is recycled only when a new bitmap was made; the config is read from the cropped copy.
        if (square != bitmap) {
            bitmap.recycle();
        }
        Bitmap output = Bitmap.createBitmap(min, min, square.getConfig());
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // A circle of radius half the side, filled by the shader, paints only the inscribed circle
        // and leaves the corners unpainted.
        float radius = min / 2.0F;
        canvas.drawCircle(radius, radius, radius, paint);
        square.recycle();
        return output;
    }
}
