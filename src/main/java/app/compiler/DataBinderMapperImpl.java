/*
 * Maps inflated views to their data binding classes. layoutIndexes turns a layout resource id into
 * a local index from 1 to 10, and getDataBinder switches on that index. It checks the root view's
 * tag against the one expected tag for that layout, then builds the matching binding. getLayoutId
 * goes the other way, from a tag string to a layout id through InnerLayoutIdLookup, and
 * convertBrIdToString names binding variable ids through InnerBrLookup. collectDependencies adds
 * the mapper from the baseAdapters library, so ids this class does not know can be resolved there.
 */
package app.compiler;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AboutActivityBindingImpl;
import app.binding.NavDrawerBinding;
import app.binding.BottomBarBinding;
import app.binding.FeedbackBindingImpl;
import app.binding.OnboardingBindingImpl;
import app.binding.OutputRateBinding;
import app.binding.PlaygroundConsoleBindingImpl;
import app.binding.PlaygroundDrawerBindingImpl;
import app.binding.ProfileHeaderBinding;
import app.binding.TitleBarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are local indexes 1 to 10; SparseIntArray.get returns
   * 0 for an absent key, which getDataBinder treats as not handled here.
   */
  public static final SparseIntArray layoutIndexes;

  static {
    layoutIndexes = new SparseIntArray(10);
    layoutIndexes.put(R.layout.activity_about, 1);
    layoutIndexes.put(R.layout.activity_ide, 2);
    layoutIndexes.put(R.layout.activity_onboarding, 3);
    layoutIndexes.put(R.layout.activity_rating_new, 4);
    layoutIndexes.put(R.layout.content_activity_playground_console, 5);
    layoutIndexes.put(R.layout.fragment_ide_drawer, 6);
    layoutIndexes.put(R.layout.fragment_on_boarding, 7);
    layoutIndexes.put(R.layout.fragment_on_boarding_start, 8);
    layoutIndexes.put(R.layout.fragment_playground_output, 9);
    layoutIndexes.put(R.layout.row_courses, 10);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id this mapper does not know yields 0, so the method falls through to return null. For
    // example, R.layout.activity_ide maps to 2, and only a root tagged layout/activity_ide_0 gives
    // a PlaygroundDrawerBindingImpl.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag identifies which layout variant the view came from; a missing tag on a known
      // layout is an error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag ending in _0 and otherwise throws IllegalArgumentException
      // with the received tag, so a view inflated from another layout is never bound with the
      // wrong class.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_about_0".equals(tag)) {
            return new AboutActivityBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_ide_0".equals(tag)) {
            return new PlaygroundDrawerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_ide is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_onboarding_0".equals(tag)) {
            return new OnboardingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_rating_new_0".equals(tag)) {
            return new FeedbackBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_rating_new is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/content_activity_playground_console_0".equals(tag)) {
            return new PlaygroundConsoleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for content_activity_playground_console is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_ide_drawer_0".equals(tag)) {
            return new NavDrawerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_ide_drawer is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/fragment_on_boarding_0".equals(tag)) {
            return new TitleBarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fragment_on_boarding_start_0".equals(tag)) {
            return new BottomBarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding_start is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/fragment_playground_output_0".equals(tag)) {
            return new OutputRateBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_playground_output is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/row_courses_0".equals(tag)) {
            return new ProfileHeaderBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for row_courses is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIndexes, because every case from 1 to 10
    // either returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout the first view's tag is still required, but no case builds a binding from
    // several roots, so every path here ends in null or an exception.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0, the same value used for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Unboxing is guarded: a tag absent from the map returns 0 rather than throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null for an id not in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Indexed by the variable id passed to convertBrIdToString; only ids 0 and 1 have names.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "listener");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: each of the ten tags maps to the layout resource
   * whose index case expects it, e.g. layout/row_courses_0 to R.layout.row_courses, index 10.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_ide_0", R.layout.activity_ide);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_rating_new_0", R.layout.activity_rating_new);
      sKeys.put("layout/content_activity_playground_console_0", R.layout.content_activity_playground_console);
      sKeys.put("layout/fragment_ide_drawer_0", R.layout.fragment_ide_drawer);
      sKeys.put("layout/fragment_on_boarding_0", R.layout.fragment_on_boarding);
      sKeys.put("layout/fragment_on_boarding_start_0", R.layout.fragment_on_boarding_start);
      sKeys.put("layout/fragment_playground_output_0", R.layout.fragment_playground_output);
      sKeys.put("layout/row_courses_0", R.layout.row_courses);
    }
  }
}
