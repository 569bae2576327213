/*
 * Connects six fields of ActivityIde to views found by id under a given root view, and detaches
 * them again. The constructor looks up each id with Butter Knife's Utils, which throws when a view
 * is missing or is not of the expected class, so the layout must contain all six. unbind nulls the
 * same fields and the stored target, after which a second call throws.
 */
package app.compiler.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.compiler.R;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import eightbitlab.com.blurview.BlurView;

import butterknife.internal.Utils;

public class ActivityIde_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind uses it to tell whether
     * the bindings were already cleared.
     */
    private ActivityIde target;

    @UiThread
    public ActivityIde_ViewBinding(ActivityIde target, View source) {
        this.target = target;

        // The field name in each message lets a failed lookup report which field had no matching
        // view.
        target.mDrawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'"), R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabplayground, "field 'tabLayout'"), R.id.tabplayground, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rootLayout = Utils.castView(Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'"), R.id.rootLayout, "field 'rootLayout'", ViewGroup.class);
        target.blurView = Utils.castView(Utils.findRequiredView(source, R.id.blur_view, "field 'blurView'"), R.id.blur_view, "field 'blurView'", BlurView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityIde target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawerLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.toolbar = null;
        target.rootLayout = null;
        target.blurView = null;
    }
}
