/*
 * A RecyclerView that shows an optional empty view whenever its adapter has no items and hides it
 * otherwise. On each setAdapter call one shared observer moves from the old adapter to the new
 * one, and its onChanged callback refreshes the empty view's visibility.
 */
package app.compiler.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class EmptyRecyclerView extends RecyclerView {
    @Nullable
    public View emptyView;

    @NonNull
    public final EmptyObserver emptyObserver = new EmptyObserver();

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregistering from the old adapter stops it from changing this view's empty state after
        // it has been replaced.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
    }

    public void setEmptyView(@Nullable View view) {
        emptyView = view;
        if (view != null) {
            // The adapter must be set before the empty view, because requireNonNull throws on a
            // null adapter. For example, 0 items gives VISIBLE and 3 items gives GONE.
            view.setVisibility(Objects.requireNonNull(getAdapter()).getItemCount() > 0 ? GONE : VISIBLE);
        }
    }

    // Shows the empty view while the adapter has no items.
    public class EmptyObserver extends AdapterDataObserver {
        @Override
        public final void onChanged() {
            super.onChanged();
            View view = emptyView;
            if (view != null) {
                // Only onChanged is overridden, so item-range notifications on their own leave the
                // empty view as it was.
                view.setVisibility(Objects.requireNonNull(getAdapter()).getItemCount() > 0 ? GONE : VISIBLE);
            }
        }
    }
}
