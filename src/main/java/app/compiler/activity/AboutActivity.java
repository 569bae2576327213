/*
 * Shows the About screen: it inflates a data-bound layout, fills in the version text and styles
 * the window with a gradient background and transparent system bars. Clicks from the layout reach
 * this activity through the binding's click handler and are passed on to onClick. onClick maps
 * each social or store container to a URL string resource and opens it in a Custom Tab, with a
 * browser fallback. setupViews must run before setupListeners, because the toolbar listener reads
 * the binding field that setupViews assigns.
 */
package app.compiler.activity;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.compiler.R;

import app.binding.AboutActivityBinding;

import app.ui.listeners.BaseActivity;
import app.ui.listeners.ToolbarClickHandler;

import util.BrowserFallback;
import util.CustomTabHelper;

public class AboutActivity extends BaseActivity {

    /**
     * Assigned in setupViews; null until then, so anything that touches the toolbar or views must
     * run afterwards.
     */
    public AboutActivityBinding binding;
    /**
     * Passed to Window.setFlags as the new flag values, so each masked flag is cleared; also
     * passed as the index tag given to ToolbarClickHandler.
     */
    public static final int DEFAULT_INT = 0;

    @Override
    public final void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        binding.setClickHandler(this);
        binding.textVersion.setText(String.format(getString(R.string.app_version_name), "1.1.52"));
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_gradient_blue));
        // setFlags(0, mask) turns the masked bit off, so the status and navigation bars stop being
        // translucent and can take the transparent colours set below.
        getWindow().setFlags(DEFAULT_INT,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setFlags(DEFAULT_INT,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    @Override
    public final void setupListeners() {
        binding.toolbar.setNavigationOnClickListener(new ToolbarClickHandler(DEFAULT_INT, this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any other view id only gets the superclass handling; no tab is opened.
        if (v.getId() == R.id.container_instagram) {
            openCustomTab(getString(R.string.url_insta_page));
        } else if (v.getId() == R.id.container_facebook) {
            openCustomTab(getString(R.string.url_fb_page));
        } else if (v.getId() == R.id.container_linkedin) {
            openCustomTab(getString(R.string.url_linkedin_page));
        } else if (v.getId() == R.id.container_twitter) {
            openCustomTab(getString(R.string.url_tw_page));
        } else if (v.getId() == R.id.container_play_store) {
            openCustomTab(getString(R.string.url_play_store));
        }
    }
    /**
     * Builds a default Custom Tabs intent with no toolbar colour, and lets CustomTabHelper use
     * BrowserFallback when no Custom Tabs provider handles the URI.
     */
    public final void openCustomTab(String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        CustomTabHelper.openCustomTab(AboutActivity.this, customTabsIntent, Uri.parse(url),
                new BrowserFallback());
    }
}
