package app.compiler.qabsetting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Forwards calls from {@link View.OnClickListener} to {@link QABSetting#onViewClicked()}. */
public final class QABSetting_ViewBinding$ButtonClickListener extends DebouncingOnClickListener {

    public final QABSetting activity;

    public QABSetting_ViewBinding$ButtonClickListener(QABSetting activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored, and every click calls onViewClicked on the held activity.
     */
    @Override
    public final void doClick(View view) {
        activity.onViewClicked();
    }
}
