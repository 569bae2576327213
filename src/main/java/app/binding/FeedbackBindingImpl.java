/*
 * Connects the feedback layout to FeedbackBinding. The constructor maps a 20-slot array, hands
 * twelve typed views to the parent and schedules a first rebind. Setting the click handler sets
 * dirty bit 0x1 and requests a rebind. executeBindings clears the bits under the lock and attaches
 * one shared forwarding listener to the submit button and header image.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.compiler.R;

public final class FeedbackBindingImpl extends FeedbackBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 0 to 2 are the root, the submit button and the header image. The 17 id-mapped views
    // fill slots 3 to 19, hence 20 slots. Slots 3, 4, 6, 8, 12, 13 and 18 are located but never
    // passed to the parent, so they have no field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llMain, 3);
    sViewsWithIds.put(R.id.tvName, 4);
    sViewsWithIds.put(R.id.tvDes, 5);
    sViewsWithIds.put(R.id.shimmer_view, 6);
    sViewsWithIds.put(R.id.ratingBar, 7);
    sViewsWithIds.put(R.id.tvRateExp, 8);
    sViewsWithIds.put(R.id.ivRateUs, 9);
    sViewsWithIds.put(R.id.llFeedback, 10);
    sViewsWithIds.put(R.id.ivEmoji, 11);
    sViewsWithIds.put(R.id.tvFeedbackDes1, 12);
    sViewsWithIds.put(R.id.tvFeedbackDes2, 13);
    sViewsWithIds.put(R.id.edt_email, 14);
    sViewsWithIds.put(R.id.edt_message, 15);
    sViewsWithIds.put(R.id.llRate, 16);
    sViewsWithIds.put(R.id.ivEmojiLove, 17);
    sViewsWithIds.put(R.id.tvRateThankYou, 18);
    sViewsWithIds.put(R.id.blur_view, 19);
  }
  // variables
  public OnClickListenerImpl mClickHandlerAndroidViewViewOnClickListener;

  public FeedbackBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 20, null, sViewsWithIds));
  }
  private FeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent constructor's parameter order, not slot order. The blur view is
    // the highest slot, 19, yet it is the first argument.
    super(bindingComponent, root
      , (eightbitlab.com.blurview.BlurView) bindings[19]
      , (android.widget.Button) bindings[1]
      , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
      , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
      , (android.widget.ImageView) bindings[2]
      , (com.airbnb.lottie.LottieAnimationView) bindings[11]
      , (com.airbnb.lottie.LottieAnimationView) bindings[17]
      , (com.airbnb.lottie.LottieAnimationView) bindings[9]
      , (android.widget.LinearLayout) bindings[10]
      , (android.widget.LinearLayout) bindings[16]
      , (android.widget.RatingBar) bindings[7]
      , (android.widget.TextView) bindings[5]
      );
    // Only views located by tag need their tags cleared after mapping. The id-mapped views are
    // left as they are.
    this.btnSubmit.setTag(null);
    this.ivHeader.setTag(null);
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Sets the full-rebind bit 0x2 alone, which is enough for the 0x3 test in executeBindings
        // to reapply both listeners.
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
    // Only variable id 1 is accepted. The value is cast to a click listener, and any other id
    // returns false.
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
      // The dirty bit must be set before requestRebind, or the scheduled pass would find no bit
      // and skip the listeners.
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
      // Snapshot and reset happen together under the lock, so a concurrent setClickHandler is
      // never cleared without being applied.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickHandler = mClickHandler;
    OnClickListenerImpl clickHandlerAndroidViewViewOnClickListener = null;

    // Example: after one completed pass, setClickHandler leaves the flags at 0x1, and 0x1 & 0x3 =
    // 1, so the new handler is wired.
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

        // A null handler reaches both views as a null listener, which removes their click
        // handling.
        this.btnSubmit.setOnClickListener(clickHandlerAndroidViewViewOnClickListener);
        this.ivHeader.setOnClickListener(clickHandlerAndroidViewViewOnClickListener);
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
     * Updated in place on each pass rather than replaced by a new object.
     */
    public android.view.View.OnClickListener value;
    @Override
    public final void onClick(android.view.View arg0) {
      this.value.onClick(arg0);
    }
  }
}
