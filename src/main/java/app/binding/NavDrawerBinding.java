/*
 * Maps the twenty-one tagged views of a LinearLayout-rooted navigation drawer into local
 * references and tracks a single pending-rebind flag. Construction maps the views, clears the
 * root's tag, attaches the binding to the root and calls invalidateAll, which sets the flag and
 * asks for a rebind. executeBindings only clears the flag, so a rebind changes no view.
 * setVariable accepts one variable id and rejects the rest.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.compiler.R;

public final class NavDrawerBinding extends SimpleLayoutBinding {

    /**
     * Maps each layout view id to its slot in the array returned by mapBindings; slots run from 1
     * to 21 with no gaps, and slot 0 is read as the root layout.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at -1, which is nonzero, so the binding counts as pending even before the
     * constructor's invalidateAll; later writes happen under the instance lock.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.rlSignin, 1);
        viewIdMap.put(R.id.ivSignout, 2);
        viewIdMap.put(R.id.ivProfilePic, 3);
        viewIdMap.put(R.id.btnSignin, 4);
        viewIdMap.put(R.id.tvName, 5);
        viewIdMap.put(R.id.tvEmail, 6);
        viewIdMap.put(R.id.llheader, 7);
        viewIdMap.put(R.id.textView, 8);
        viewIdMap.put(R.id.acivOpenFolder, 9);
        viewIdMap.put(R.id.lvRecentFileList, 10);
        viewIdMap.put(R.id.llMenu, 11);
        viewIdMap.put(R.id.tvMenuEditFontSize, 12);
        viewIdMap.put(R.id.tvMenuFollowUs, 13);
        viewIdMap.put(R.id.tvMenuFeedback, 14);
        viewIdMap.put(R.id.llDrawerFooter, 15);
        viewIdMap.put(R.id.llChangeLanguage, 16);
        viewIdMap.put(R.id.ivLanguage, 17);
        viewIdMap.put(R.id.tvLanguageName, 18);
        viewIdMap.put(R.id.btnNewFile, 19);
        viewIdMap.put(R.id.btnOpenFile, 20);
        viewIdMap.put(R.id.llMoreCourse, 21);
    }

    public NavDrawerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 22,
            null, viewIdMap);
        final AppCompatImageView acivOpenFolder = (AppCompatImageView) bindings[9];
        final Button btnNewFile = (Button) bindings[19];
        final Button btnOpenFile = (Button) bindings[20];
        final AppCompatButton btnSignin = (AppCompatButton) bindings[4];
        final ImageView ivLanguage = (ImageView) bindings[17];
        final ImageView ivProfilePic = (ImageView) bindings[3];
        final ImageView ivSignout = (ImageView) bindings[2];
        final LinearLayout llChangeLanguage = (LinearLayout) bindings[16];
        final LinearLayout llDrawerFooter = (LinearLayout) bindings[15];
        final LinearLayout llMenu = (LinearLayout) bindings[11];
        final LinearLayout llMoreCourse = (LinearLayout) bindings[21];
        final LinearLayout llheader = (LinearLayout) bindings[7];
        final ListView lvRecentFileList = (ListView) bindings[10];
        final RelativeLayout rlSignin = (RelativeLayout) bindings[1];
        final TextView textView = (TextView) bindings[8];
        final TextView tvEmail = (TextView) bindings[6];
        final TextView tvLanguageName = (TextView) bindings[18];
        final TextView tvMenuEditFontSize = (TextView) bindings[12];
        final TextView tvMenuFeedback = (TextView) bindings[14];
        final TextView tvMenuFollowUs = (TextView) bindings[13];
        final TextView tvName = (TextView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        // With the root's tag cleared above, setRootTag stores this binding on the root view so it
        // can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is nonzero, which is all hasPendingBindings checks; executeBindings resets
                // it to 0.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reading under the same lock as invalidateAll and executeBindings keeps a concurrent
        // write to the 64-bit flag from being seen half done.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable 1 is a click listener; it is accepted but not bound to any view
        if (1 == variableId) {
            final View.OnClickListener onViewClickListener = (View.OnClickListener) variable;
        }
        else {
            // Any id other than 1 returns false, telling the caller this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so none marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind: no view is updated.
            this.dirtyFlags = 0;
        }
    }

}
