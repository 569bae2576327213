/*
 * Connects an inflated output layout to a FragmentPlaygroundOutput. The constructor looks up each
 * view by id, assigns six of them to the fragment's fields, and gives four clickable views a
 * debouncing listener that calls the fragment's onClick. Those four views are also kept here so
 * unbind can remove their listeners. unbind nulls the fragment's fields and may run only once.
 */
package app.compiler.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.compiler.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class FragmentPlaygroundOutput_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; unbind checks it to reject a second call.
   */
  private FragmentPlaygroundOutput target;

  /**
   * Views that carry a listener. rateButton and acivClose have no fragment field, so these
   * references are the only way unbind can reach them.
   */
  private View viewRateButton;
  private View viewVertImageView;
  private View viewAcivClose;
  private View viewCvBlogPost;

  /**
   * Each findRequiredView throws if the id is missing from source, and castView throws on the
   * wrong view class. The layout must therefore hold every id used here, including rlOutput and
   * the blog card's image and text views that are not stored on the fragment.
   */
  @UiThread
  public FragmentPlaygroundOutput_ViewBinding(FragmentPlaygroundOutput target, View source) {
    this.target = target;

    View view;
    target.tvOutputComesHere = Utils.castView(Utils.findRequiredView(source, R.id.tvOutputComesHere, "field 'tvOutputComesHere'"), R.id.tvOutputComesHere, "field 'tvOutputComesHere'", TextView.class);
    target.ivPlaceHolder = Utils.castView(Utils.findRequiredView(source, R.id.ivPlaceHolder, "field 'ivPlaceHolder'"), R.id.ivPlaceHolder, "field 'ivPlaceHolder'", ImageView.class);
    RelativeLayout rlOutput = Utils.castView(Utils.findRequiredView(source, R.id.rlOutput, "field 'rlOutput'"), R.id.rlOutput, "field 'rlOutput'", RelativeLayout.class);
    target.tvOutput = Utils.castView(Utils.findRequiredView(source, R.id.tvOutput, "field 'tvOutput'"), R.id.tvOutput, "field 'tvOutput'", TextView.class);
    target.rateCardView=Utils.castView(Utils.findRequiredView(source,R.id.rateCardView,"field 'rateCardView'"),R.id.rateCardView,"field 'rateCardView'",CardView.class);
    // The rate button, the menu icon, the close icon and the card itself each get their own
    // listener object. All four end in the same onClick, which tells them apart by id.
    view=Utils.findRequiredView(source,R.id.rateButton,"field 'rateButton' and method 'onClick'");
    Button rateButton= Utils.castView(view,R.id.rateButton,"field 'rateButton'", Button.class);
    view.setOnClickListener(new RateClickListener(target));
    viewRateButton = view;
    view = Utils.findRequiredView(source,R.id.vertImageView,"field 'vertImageView' and method 'onClick'");
    target.vertImageView=Utils.castView(view,R.id.vertImageView,"field 'vertImageView'",ImageView.class);
    view.setOnClickListener(new VertImageClickListener(target));
    viewVertImageView = view;
    AppCompatImageView acivBlogPostImage=Utils.castView(Utils.findRequiredView(source,R.id.acivBlogPostImage,"field 'acivBlogPostImage'"),R.id.acivBlogPostImage, "field 'acivBlogPostImage'",AppCompatImageView.class);
    TextView tvBlogTitle = Utils.castView(Utils.findRequiredView(source,R.id.tvBlogTitle,"field 'tvBlogTitle'"),R.id.tvBlogTitle,"field 'tvBlogTitle'",TextView.class);
    view = Utils.findRequiredView(source,R.id.acivClose,"field 'acivClose' and method 'onClick'");
    AppCompatImageView acivClose=Utils.castView(view,R.id.acivClose,"field 'acivClose'",AppCompatImageView.class);
    view.setOnClickListener(new CloseClickListener(target));
    viewAcivClose = view;
    TextView tvBlogSubtitle=Utils.castView(Utils.findRequiredView(source,R.id.tvBlogSubtitle,"field 'tvBlogSubtitle'"),R.id.tvBlogSubtitle,"field 'tvBlogSubtitle'",TextView.class);
    TextView tvBlogAuthor=Utils.castView(Utils.findRequiredView(source,R.id.tvBlogAuthor,"field 'tvBlogAuthor'"),R.id.tvBlogAuthor,"field 'tvBlogAuthor'",TextView.class);
    view = Utils.findRequiredView(source,R.id.cvBlogPost, "field 'cvBlogPost' and method 'onClick'");
    // The card is both a field and a click target, so the same view appears in target.cvBlogPost
    // and in viewCvBlogPost.
    target.cvBlogPost=Utils.castView(view,R.id.cvBlogPost,"field 'cvBlogPost'",CardView.class);
    view.setOnClickListener(new BlogPostClickListener(target));
    viewCvBlogPost = view;
  }

  /**
   * Fields are nulled first and listeners removed afterwards. Both steps are needed, because each
   * listener holds the fragment and would otherwise keep it reachable from the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentPlaygroundOutput target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOutputComesHere = null;
    target.ivPlaceHolder = null;
    target.tvOutput = null;
    target.rateCardView = null;
    target.vertImageView = null;
    target.cvBlogPost = null;

    viewRateButton.setOnClickListener(null);
    viewRateButton = null;
    viewVertImageView.setOnClickListener(null);
    viewVertImageView = null;
    viewAcivClose.setOnClickListener(null);
    viewAcivClose = null;
    viewCvBlogPost.setOnClickListener(null);
    viewCvBlogPost = null;
  }
}
