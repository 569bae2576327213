package app.compiler.qabsetting;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.compiler.R;

import butterknife.Unbinder;

import s.c_2;

/**
 * Binds toolbar and rvQab on the QABSetting and routes btnClose clicks to onViewClicked. Each
 * description string names the field or method being bound.
 */
public class QABSetting_ViewBinding implements Unbinder {
    @UiThread
    public QABSetting_ViewBinding(QABSetting source, View view) {
        source.toolbar = c_2.a(c_2.b(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        source.rvQab = c_2.a(c_2.b(view, R.id.rvQab, "field 'rvQab'"), R.id.rvQab, "field 'rvQab'", RecyclerView.class);
        c_2.b(view, R.id.btnClose, "method 'onViewClicked'").setOnClickListener(new QABSetting_ViewBinding$ButtonClickListener(
                source));
    }
}
