package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for BlurView (eightbitlab, not served here): a FrameLayout whose controller draws a
 * translucent overlay over its area instead of a blurred copy of the root view.
 */
public class BlurView extends FrameLayout {

    /** Colour drawn over the view's area while the blur is enabled. */
    public int overlayColor = 0x66FFFFFF;
    /** Draws nothing until setupWith gives it a root view. */
    public BlockingBlurController blurController = new BlockingBlurController(overlayColor, this, null);

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the controller with one for rootView; the returned controller is chainable. */
    public BlockingBlurController setupWith(ViewGroup rootView) {
        BlockingBlurController controller = new BlockingBlurController(overlayColor, this, rootView);
        blurController.destroy();
        blurController = controller;
        return controller;
    }

    public BlockingBlurController setBlurEnabled(boolean enabled) {
        return blurController.setBlurEnabled(enabled);
    }

    @Override
    public void draw(Canvas canvas) {
        blurController.draw(canvas);
        super.draw(canvas);
    }
}
