/*
 * Connects the onboarding layout to OnboardingBinding. The constructor maps a 12-slot array, hands
 * ten typed views to the parent and schedules a first rebind. setClickHandler sets dirty bit 0x1
 * and requests a rebind. executeBindings clears the bits under the lock and sets one shared
 * forwarding listener on the action button.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.compiler.R;

public final class OnboardingBindingImpl extends OnboardingBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root and slot 1 the action button, so the ten id-mapped views take slots 2 to
    // 11, making 12 slots. The view in slot 11 is located but never passed on.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBg, 2);
    sViewsWithIds.put(R.id.onboarding_animation_part1, 3);
    sViewsWithIds.put(R.id.onboarding_animation_part2, 4);
    sViewsWithIds.put(R.id.onboarding_animation_part3, 5);
    sViewsWithIds.put(R.id.onboarding_animation_part4, 6);
    sViewsWithIds.put(R.id.onboarding_animation_wave, 7);
    sViewsWithIds.put(R.id.pagerIndicator, 8);
    sViewsWithIds.put(R.id.vpOnBoarding, 9);
    sViewsWithIds.put(R.id.rlSplash, 10);
    sViewsWithIds.put(R.id.image_discount, 11);
  }
  // variables
  public OnClickListenerImpl mClickHandlerAndroidViewViewOnClickListener;

  public OnboardingBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
  }
  private OnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot and parameter order diverge at the end. The splash container is slot 10 and the pager
    // slot 9, so swapping these casts would throw ClassCastException.
    super(bindingComponent, root
      , (android.widget.Button) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (com.airbnb.lottie.LottieAnimationView) bindings[3]
      , (com.airbnb.lottie.LottieAnimationView) bindings[4]
      , (com.airbnb.lottie.LottieAnimationView) bindings[5]
      , (com.airbnb.lottie.LottieAnimationView) bindings[6]
      , (com.airbnb.lottie.LottieAnimationView) bindings[7]
      , (com.rd.PageIndicatorView) bindings[8]
      , (android.widget.LinearLayout) bindings[10]
      , (androidx.viewpager.widget.ViewPager) bindings[9]
      );
    // The button was found by tag during mapping, so its tag is cleared now that the field holds
    // it.
    this.btnAction.setTag(null);
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // The first rebind is scheduled here, so the button gets a listener state even before any
    // handler is set.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit is set, and the 0x3 test in executeBindings treats it like a
        // handler change.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 maps to the click handler. Any other id is reported as not handled.
    if (1 == variableId) {
      setClickHandler((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // Guarded by the same lock as executeBindings, so the bit cannot be lost between that
      // method's read and its reset.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing in one locked step lets changes made during this pass trigger the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickHandler = mClickHandler;
    OnClickListenerImpl clickHandlerAndroidViewViewOnClickListener = null;

    // Example: flags 0x2 from construction give 0x2 & 0x3 = 2, non-zero, so the handler, or its
    // absence, is applied.
    if ((dirtyFlags & 0x3L) != 0) {

        if (clickHandler != null) {
            // one reused listener forwards to clickHandler::onClick
            if (mClickHandlerAndroidViewViewOnClickListener == null) {
                mClickHandlerAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            clickHandlerAndroidViewViewOnClickListener = mClickHandlerAndroidViewViewOnClickListener;
            clickHandlerAndroidViewViewOnClickListener.value = clickHandler;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Only the action button is bound. The pager, indicator and animations receive no listener
        // from this class.
        this.btnAction.setOnClickListener(clickHandlerAndroidViewViewOnClickListener);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickHandler
      flag 1 (0x2L): null
    flag mapping end*/
  public static final class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * Holds the most recent non-null handler, which onClick forwards to.
     */
    public android.view.View.OnClickListener value;
    @Override
    public final void onClick(android.view.View arg0) {
      this.value.onClick(arg0);
    }
  }
}
