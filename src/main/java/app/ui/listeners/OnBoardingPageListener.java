/*
 * Updates the action button, indicator, background image and animation views in
 * OnBoardingActivity.binding when an onboarding page is selected. Scroll callbacks are ignored,
 * and only the selected position matters. Page 0 hands the work to activity.setupAnimations(),
 * pages 1 to 3 set the views directly, and positions above 3 change nothing.
 */
package app.ui.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.compiler.R;
import app.compiler.activity.OnBoardingActivity;

public final class OnBoardingPageListener implements ViewPager.OnPageChangeListener {

  @Override
  public final void onPageScrollStateChanged(int state) {}

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public final void onPageSelected(int position) {
    // The indicator index is the position minus one: page 3 selects dot 2, and page 1 selects dot
    // 0.
    if (position != 0) {
      switch(position) {
        // Last page: the button reads get_started, and of the four parts only animationPart4 is
        // shown.
        case 3:
          OnBoardingActivity lastPage = activity;
          lastPage.binding.btnAction.setText(R.string.get_started);
          lastPage.binding.pagerIndicator.setSelected(2);
          lastPage.binding.ivBackground.setImageResource(R.drawable.drawable_onboarding_3);
          OnBoardingActivity.hideAnimation(lastPage.binding.animationPart1);
          OnBoardingActivity.hideAnimation(lastPage.binding.animationPart2);
          OnBoardingActivity.hideAnimation(lastPage.binding.animationPart3);
          OnBoardingActivity.showAnimation(lastPage.binding.animationPart4);
          break;
        // The button text goes back to next, which covers a swipe back from page 3. Of the four
        // parts only animationPart3 is shown.
        case 2:
          OnBoardingActivity middlePage = activity;
          middlePage.binding.btnAction.setText(R.string.next);
          middlePage.binding.pagerIndicator.setSelected(1);
          middlePage.binding.ivBackground.setImageResource(R.drawable.drawable_onboarding_2);
          OnBoardingActivity.hideAnimation(middlePage.binding.animationPart1);
          OnBoardingActivity.hideAnimation(middlePage.binding.animationPart2);
          OnBoardingActivity.showAnimation(middlePage.binding.animationPart3);
          OnBoardingActivity.hideAnimation(middlePage.binding.animationPart4);
          break;
        // Only this case makes the button and indicator visible and shows animationWave. It sets
        // no button text, so the text stays whatever the layout or an earlier page left.
        case 1:
          OnBoardingActivity firstPage = activity;
          firstPage.binding.btnAction.setVisibility(View.VISIBLE);
          firstPage.binding.pagerIndicator.setVisibility(View.VISIBLE);
          firstPage.binding.pagerIndicator.setSelected(0);
          firstPage.binding.ivBackground.setImageResource(R.drawable.drawable_onboarding_1);
          OnBoardingActivity.showAnimation(firstPage.binding.animationWave);
          OnBoardingActivity.hideAnimation(firstPage.binding.animationPart1);
          OnBoardingActivity.showAnimation(firstPage.binding.animationPart2);
          OnBoardingActivity.hideAnimation(firstPage.binding.animationPart3);
          OnBoardingActivity.hideAnimation(firstPage.binding.animationPart4);
          break;
      }
    } else {
      activity.setupAnimations();
    }
  }

  public final OnBoardingActivity activity;

  public OnBoardingPageListener(OnBoardingActivity activity) {
    this.activity = activity;
  }
}
