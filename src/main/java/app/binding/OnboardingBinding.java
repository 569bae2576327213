/*
 * Holds typed references to the onboarding screen's action button, background image, animation
 * views, page indicator, splash container and view pager, along with a bindable click handler. A
 * subclass supplies the views from the mapped layout. Of these views, only the action button is
 * given the handler.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.rd.PageIndicatorView;

public abstract class OnboardingBinding extends ViewDataBinding {

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LottieAnimationView animationPart1;

  @NonNull
  public final LottieAnimationView animationPart2;

  @NonNull
  public final LottieAnimationView animationPart3;

  @NonNull
  public final LottieAnimationView animationPart4;

  @NonNull
  public final LottieAnimationView animationWave;

  @NonNull
  public final PageIndicatorView pagerIndicator;

  @NonNull
  public final LinearLayout splashLayout;

  @NonNull
  public final ViewPager viewPagerOnboarding;

  /**
   * Assigned through setClickHandler, which also flags the binding dirty. The button's listener
   * changes only when bindings next execute.
   */
  @Bindable
  public View.OnClickListener mClickHandler;

  public OnboardingBinding(Object _bindingComponent, View _root,
      Button btnAction, ImageView ivBackground, LottieAnimationView animationPart1,
      LottieAnimationView animationPart2, LottieAnimationView animationPart3,
      LottieAnimationView animationPart4, LottieAnimationView animationWave,
      PageIndicatorView pagerIndicator, LinearLayout splashLayout, ViewPager viewPagerOnboarding) {
    // Zero local fields are tracked, so no observable objects drive rebinds here. Only the
    // click-handler variable does.
    super(_bindingComponent, _root, 0);
    this.btnAction = btnAction;
    this.ivBackground = ivBackground;
    this.animationPart1 = animationPart1;
    this.animationPart2 = animationPart2;
    this.animationPart3 = animationPart3;
    this.animationPart4 = animationPart4;
    this.animationWave = animationWave;
    this.pagerIndicator = pagerIndicator;
    this.splashLayout = splashLayout;
    this.viewPagerOnboarding = viewPagerOnboarding;
  }

  /**
   * The concrete subclass keeps the handler and schedules the rebind that attaches it.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
