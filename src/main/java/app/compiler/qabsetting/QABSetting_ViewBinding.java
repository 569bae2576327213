/*
 * Binds QABSetting's toolbar and rvQab views and routes taps on btnClose to onViewClicked through
 * a debouncing listener; unbind clears the fields and the click listener and throws if called a
 * second time.
 */
package app.compiler.qabsetting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.compiler.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QABSetting_ViewBinding implements Unbinder {
    private QABSetting target;

    private View viewBtnClose;

    @UiThread
    public QABSetting_ViewBinding(QABSetting target, View view) {
        this.target = target;

        // Each lookup throws if the layout lacks the id, and castView throws if the view is not of
        // the field's type.
        target.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvQab = Utils.castView(Utils.findRequiredView(view, R.id.rvQab, "field 'rvQab'"), R.id.rvQab, "field 'rvQab'", RecyclerView.class);
        viewBtnClose = Utils.findRequiredView(view, R.id.btnClose, "method 'onViewClicked'");
        viewBtnClose.setOnClickListener(new ButtonClickListener(target));
    }

    @Override
    @CallSuper
    public void unbind() {
        QABSetting target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvQab = null;

        // Removing the listener drops the reference it holds to the activity.
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
    }

    /** Forwards calls from {@link View.OnClickListener} to {@link QABSetting#onViewClicked()}. */
    public static final class ButtonClickListener extends DebouncingOnClickListener {

        public final QABSetting activity;

        public ButtonClickListener(QABSetting activity) {
            this.activity = activity;
        }

        /**
         * Reached through DebouncingOnClickListener, which disables clicks until its next pass on
         * the main thread, so a second tap arriving before then is dropped and close runs once.
         */
        @Override
        public final void doClick(View view) {
            activity.onViewClicked();
        }
    }
}
