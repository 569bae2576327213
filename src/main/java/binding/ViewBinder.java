package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * Join: butterknife's view lookups ({@link Utils}) under the name the *_ViewBinding classes use.
 */
public final class ViewBinder {

    private ViewBinder() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
