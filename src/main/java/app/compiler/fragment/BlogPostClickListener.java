/*
 * Forwards a click on cvBlogPost to FragmentPlaygroundOutput.onClick; ButterKnife's debouncing
 * base class drops rapid repeats before doClick runs.
 */
package app.compiler.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BlogPostClickListener extends DebouncingOnClickListener {
  public final FragmentPlaygroundOutput output;

  public BlogPostClickListener(FragmentPlaygroundOutput output) {
    this.output = output;
  }

  @Override
  public final void doClick(View v) {
    output.onClick(v);
  }
}
