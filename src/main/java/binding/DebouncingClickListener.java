package binding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Join: butterknife's {@link DebouncingOnClickListener} under the name the click listeners use.
 */
public abstract class DebouncingClickListener extends DebouncingOnClickListener {

    @Override
    public abstract void doClick(View v);
}
