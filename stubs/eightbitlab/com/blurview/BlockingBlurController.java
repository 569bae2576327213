package eightbitlab.com.blurview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

/**
 * Stand-in for BlurView's blur controller (not served here): instead of blurring rootView it
 * draws the overlay colour over the BlurView while enabled and set up with a root view.
 */
public class BlockingBlurController {

    public final int overlayColor;
    public final BlurView blurView;
    public ViewGroup rootView;
    public Drawable frameBackground;
    public RenderScriptBlur algorithm;
    public float radius;
    public boolean enabled = true;

    public BlockingBlurController(int overlayColor, BlurView blurView, ViewGroup rootView) {
        this.overlayColor = overlayColor;
        this.blurView = blurView;
        this.rootView = rootView;
    }

    public BlockingBlurController setFrameClearDrawable(Drawable frameBackground) {
        this.frameBackground = frameBackground;
        return this;
    }

    public BlockingBlurController setBlurAlgorithm(RenderScriptBlur algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    public BlockingBlurController setBlurRadius(float radius) {
        this.radius = radius;
        blurView.invalidate();
        return this;
    }

    public BlockingBlurController setBlurEnabled(boolean enabled) {
        this.enabled = enabled;
        blurView.invalidate();
        return this;
    }

    /** Detaches from the root view; a destroyed controller draws nothing. */
    public void destroy() {
        rootView = null;
    }

    public void draw(Canvas canvas) {
        if (enabled && rootView != null) {
            canvas.drawColor(overlayColor);
        }
    }
}
