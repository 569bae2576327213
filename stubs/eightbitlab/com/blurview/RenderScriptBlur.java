package eightbitlab.com.blurview;

import android.content.Context;

/**
 * Stand-in for BlurView's RenderScriptBlur algorithm (not served here). The stand-in controller
 * draws an overlay instead of blurring, so the algorithm only marks the choice.
 */
public class RenderScriptBlur {

    public final Context context;

    public RenderScriptBlur(Context context) {
        this.context = context;
    }
}
