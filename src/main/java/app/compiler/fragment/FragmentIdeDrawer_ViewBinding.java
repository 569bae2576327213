/*
 * Connects the views of an inflated drawer layout to a FragmentIdeDrawer. The constructor looks
 * each view up by id, stores most of them in the fragment's fields, and attaches a separate
 * listener object to each clickable view; every listener forwards to the fragment's onClick, or to
 * onItemClick for the recent-file list. The views that carry listeners are also kept in this
 * object's private fields, so unbind can later detach each listener. unbind may run only once: it
 * clears the fragment's fields and the listeners, and a second call throws.
 */
package app.compiler.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import app.compiler.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class FragmentIdeDrawer_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private FragmentIdeDrawer target;

  /**
   * Each view that received a listener is kept here so unbind can detach it, including views such
   * as btnNewFile that have no field on the fragment.
   */
  private View viewLvRecentFileList;
  private View viewLlChangeLanguage;
  private View viewBtnSignin;
  private View viewIvSignout;
  private View viewTvMenuFeedback;
  private View viewBtnNewFile;
  private View viewBtnOpenFile;
  private View viewAcivOpenFolder;
  private View viewLlMoreCourse;
  private View viewTvMenuEditFontSize;
  private View viewTvMenuFollowUs;

  /**
   * Must run on the UI thread. findRequiredView throws when an id is absent from source, and
   * castView throws when the view has another class, so the layout must contain every required id
   * with the expected type.
   */
  @UiThread
  public FragmentIdeDrawer_ViewBinding(FragmentIdeDrawer target, View source) {
    this.target = target;

    View view;
    // The recent-file list is the only view that gets an item listener rather than a click
    // listener. ItemClickListener passes parent, view, position and id unchanged to the fragment's
    // onItemClick.
    view = Utils.findRequiredView(source, R.id.lvRecentFileList, "field 'lvRecentFileList' and method 'onItemClick'");
    target.lvRecentFileList = Utils.castView(view, R.id.lvRecentFileList, "field 'lvRecentFileList'", ListView.class);
    ((AdapterView<?>) view).setOnItemClickListener(new ItemClickListener(target));
    viewLvRecentFileList = view;
    target.llMenu = Utils.castView(Utils.findRequiredView(source, R.id.llMenu, "field 'llMenu'"), R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llChangeLanguage, "field 'llChangeLanguage' and method 'onClick'");
    LinearLayout llChangeLanguage = Utils.castView(view, R.id.llChangeLanguage, "field 'llChangeLanguage'", LinearLayout.class);
    view.setOnClickListener(new ChangeLanguageClickListener(target));
    viewLlChangeLanguage = view;
    // tvLanguageName and the label after it are fetched with plain findViewById rather than
    // findRequiredView, so a missing view here is not reported by the required-view check.
    target.tvLanguageName = Utils.castView(source.findViewById(R.id.tvLanguageName), R.id.tvLanguageName, "field 'tvLanguageName'", TextView.class);
    TextView tvrecentFile = Utils.castView(source.findViewById(R.id.textView), R.id.textView, "field 'tvrecentFile'", TextView.class);
    target.ivLanguage=Utils.castView(Utils.findRequiredView(source, R.id.ivLanguage, "field 'ivLanguage'"), R.id.ivLanguage, "field 'ivLanguage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSignin, "field 'btnSignin' and method 'onClick'");
    target.btnSignin = Utils.castView(view, R.id.btnSignin, "field 'btnSignin'", AppCompatButton.class);
    view.setOnClickListener(new SigninClickListener(target));
    viewBtnSignin = view;

    // The profile picture, name and email views get fields but no listener, so unbind nulls their
    // fields and has no listener to detach.
    target.ivProfilePic = Utils.castView(Utils.findRequiredView(source, R.id.ivProfilePic, "field 'ivProfilePic'"), R.id.ivProfilePic, "field 'ivProfilePic'", ImageView.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.castView(Utils.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'"), R.id.tvEmail, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSignout, "field 'ivSignout' and method 'onClick'");
    target.ivSignout = Utils.castView(view, R.id.ivSignout, "field 'ivSignout'", ImageView.class);
    view.setOnClickListener(new SignoutClickListener(target));
    viewIvSignout = view;
    view = Utils.findRequiredView(source, R.id.tvMenuFeedback, "field 'tvMenuFeedback' and method 'onClick'");
    target.tvMenuFeedback = Utils.castView(view,R.id.tvMenuFeedback, "field 'tvMenuFeedback'", TextView.class);
    view.setOnClickListener(new FeedbackClickListener(target));
    viewTvMenuFeedback = view;
    // From here on, each view gets a listener but no fragment field. The description string
    // therefore names only the method, and it is used solely in the exception message if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.btnNewFile, "method 'onClick'");
    view.setOnClickListener(new NewFileClickListener(target));
    viewBtnNewFile = view;
    view = Utils.findRequiredView(source, R.id.btnOpenFile, "method 'onClick'");
    view.setOnClickListener(new OpenFileClickListener(target));
    viewBtnOpenFile = view;
    view = Utils.findRequiredView(source, R.id.acivOpenFolder, "method 'onClick'");
    view.setOnClickListener(new OpenFolderClickListener(target));
    viewAcivOpenFolder = view;
    view = Utils.findRequiredView(source, R.id.llMoreCourse, "method 'onClick'");
    view.setOnClickListener(new MoreCourseClickListener(target));
    viewLlMoreCourse = view;
    view = Utils.findRequiredView(source, R.id.tvMenuEditFontSize, "method 'onClick'");
    view.setOnClickListener(new FontSizeClickListener(target));
    viewTvMenuEditFontSize = view;
    view = Utils.findRequiredView(source, R.id.tvMenuFollowUs, "method 'onClick'");
    view.setOnClickListener(new FollowUsClickListener(target));
    viewTvMenuFollowUs = view;
  }

  /**
   * this.target is cleared first, so a second call throws instead of repeating the work on views
   * that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentIdeDrawer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field the constructor assigned, so the fragment keeps no references to
    // these views after unbinding.
    target.lvRecentFileList = null;
    target.llMenu = null;
    target.tvLanguageName = null;
    target.ivLanguage = null;
    target.btnSignin = null;
    target.ivProfilePic = null;
    target.tvName = null;
    target.tvEmail = null;
    target.ivSignout = null;
    target.tvMenuFeedback = null;

    ((AdapterView<?>) viewLvRecentFileList).setOnItemClickListener(null);
    viewLvRecentFileList = null;
    // Each listener holds the fragment. Removing the listener before dropping the view reference
    // stops the views from keeping the fragment reachable, and the same holds for each pair of
    // lines below.
    viewLlChangeLanguage.setOnClickListener(null);
    viewLlChangeLanguage = null;
    viewBtnSignin.setOnClickListener(null);
    viewBtnSignin = null;
    viewIvSignout.setOnClickListener(null);
    viewIvSignout = null;
    viewTvMenuFeedback.setOnClickListener(null);
    viewTvMenuFeedback = null;
    viewBtnNewFile.setOnClickListener(null);
    viewBtnNewFile = null;
    viewBtnOpenFile.setOnClickListener(null);
    viewBtnOpenFile = null;
    viewAcivOpenFolder.setOnClickListener(null);
    viewAcivOpenFolder = null;
    viewLlMoreCourse.setOnClickListener(null);
    viewLlMoreCourse = null;
    viewTvMenuEditFontSize.setOnClickListener(null);
    viewTvMenuEditFontSize = null;
    viewTvMenuFollowUs.setOnClickListener(null);
    viewTvMenuFollowUs = null;
  }
}
