/*
 * Binds the three views of a recent-file row. Each view is found by id in the inflated row, cast
 * to TextView or ImageView, and stored in the matching field of the RecentFileRow holder.
 */
package app.compiler.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.compiler.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class RecentFilesAdapter$RecentFileRow_ViewBinding implements Unbinder {
    @UiThread
    public RecentFilesAdapter$RecentFileRow_ViewBinding(RecentFilesAdapter.RecentFileRow target, View source) {
        // The file name, remove icon and path views are required; a missing id fails during
        // binding.
        target.tvFileName = Utils.castView(Utils.findRequiredView(source, R.id.tvFileName, "field 'tvFileName'"), R.id.tvFileName, "field 'tvFileName'", TextView.class);
        target.ivRemove = Utils.castView(Utils.findRequiredView(source, R.id.ivRemove, "field 'ivRemove'"), R.id.ivRemove, "field 'ivRemove'", ImageView.class);
        target.tvFilePath = Utils.castView(Utils.findRequiredView(source, R.id.tvFilePath, "field 'tvFilePath'"), R.id.tvFilePath, "field 'tvFilePath'", TextView.class);
    }

    /**
     * Unbinding does nothing, so the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
