/*
 * Declares typed references to the feedback screen's views, including its rating and feedback
 * panels, text inputs and animation views, along with a bindable click handler. The subclass
 * supplies each view from the mapped layout and attaches the handler to only some of them. This
 * class just keeps the references.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import eightbitlab.com.blurview.BlurView;

public abstract class FeedbackBinding extends ViewDataBinding {

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final AppCompatEditText edtMessage;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LottieAnimationView ivEmoji;

  @NonNull
  public final LottieAnimationView ivEmojiLove;

  @NonNull
  public final LottieAnimationView ivRateUs;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvDes;

  /**
   * The subclass applies this handler only to the submit button and the header image. The other
   * views, including the rating bar and inputs, never receive it here.
   */
  @Bindable
  public View.OnClickListener mClickHandler;

  public FeedbackBinding(Object _bindingComponent, View _root,
      BlurView blurView, Button btnSubmit, AppCompatEditText edtEmail,
      AppCompatEditText edtMessage, ImageView ivHeader, LottieAnimationView ivEmoji,
      LottieAnimationView ivEmojiLove, LottieAnimationView ivRateUs, LinearLayout llFeedback,
      LinearLayout llRate, RatingBar ratingBar, TextView tvDes) {
    // Zero is the local-field count. No observable objects are tracked, so field-change callbacks
    // never have work to do.
    super(_bindingComponent, _root, 0);
    this.blurView = blurView;
    this.btnSubmit = btnSubmit;
    this.edtEmail = edtEmail;
    this.edtMessage = edtMessage;
    this.ivHeader = ivHeader;
    this.ivEmoji = ivEmoji;
    this.ivEmojiLove = ivEmojiLove;
    this.ivRateUs = ivRateUs;
    this.llFeedback = llFeedback;
    this.llRate = llRate;
    this.ratingBar = ratingBar;
    this.tvDes = tvDes;
  }

  /**
   * Implementations store the handler, set a dirty bit and request a rebind. The listener is
   * attached only when bindings execute, not during this call.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
