package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import app.compiler.R;
import app.compiler.activity.OnBoardingActivity;

/**
 * Page 0 restarts the intro animations. Pages 1 to 3 set the indicator and the illustration, and
 * show exactly one step view.
 */
public final class OnBoardingPageListener implements ViewPager.OnPageChangeListener {

  @Override
  public final void onPageScrollStateChanged(int state) {}

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public final void onPageSelected(int position) {
    if (position != 0) {
      // The indicator index is page minus one. Pages above 3 change nothing.
      switch(position) {
        case 3:
          OnBoardingActivity lastPage = activity;
          lastPage.binding.actionButton.setText(R.string.get_started);
          lastPage.binding.pageIndicator.setSelected(2);
          lastPage.binding.illustration.setImageResource(R.drawable.drawable_onboarding_3);
          OnBoardingActivity.hideAnimation(lastPage.binding.firstStep);
          OnBoardingActivity.hideAnimation(lastPage.binding.secondStep);
          OnBoardingActivity.hideAnimation(lastPage.binding.thirdStep);
          OnBoardingActivity.showAnimation(lastPage.binding.fourthStep);
          break;
        case 2:
          OnBoardingActivity middlePage = activity;
          middlePage.binding.actionButton.setText(R.string.next);
          middlePage.binding.pageIndicator.setSelected(1);
          middlePage.binding.illustration.setImageResource(R.drawable.drawable_onboarding_2);
          OnBoardingActivity.hideAnimation(middlePage.binding.firstStep);
          OnBoardingActivity.hideAnimation(middlePage.binding.secondStep);
          OnBoardingActivity.showAnimation(middlePage.binding.thirdStep);
          OnBoardingActivity.hideAnimation(middlePage.binding.fourthStep);
          break;
        case 1:
          OnBoardingActivity firstPage = activity;
          // Only page 1 sets the visibility of the button and the indicator and shows the header.
          // Pages 2 and 3 leave those as they are.
          firstPage.binding.actionButton.setVisibility(0);
          firstPage.binding.pageIndicator.setVisibility(0);
          firstPage.binding.pageIndicator.setSelected(0);
          firstPage.binding.illustration.setImageResource(R.drawable.drawable_onboarding_1);
          OnBoardingActivity.showAnimation(firstPage.binding.headerView);
          OnBoardingActivity.hideAnimation(firstPage.binding.firstStep);
          OnBoardingActivity.showAnimation(firstPage.binding.secondStep);
          OnBoardingActivity.hideAnimation(firstPage.binding.thirdStep);
          OnBoardingActivity.hideAnimation(firstPage.binding.fourthStep);
          break;
      }
    } else {
      int defaultValue = OnBoardingActivity.DEFAULT_VALUE;
      activity.setupAnimations();
    }
  }

  public final OnBoardingActivity activity;

  public OnBoardingPageListener(OnBoardingActivity activity) {
    this.activity = activity;
  }
}
