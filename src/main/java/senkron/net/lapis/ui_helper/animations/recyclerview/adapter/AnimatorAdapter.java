/*
 * Decorates another adapter: creation, binding, ids, view types and view lifecycle calls go to the
 * wrapped adapter, with an entrance animation added on each bind. Subclasses supply prepare, which
 * sets the start state, and animateTo, which adds the end state to the view's
 * ViewPropertyAnimator. A position is animated only when it is higher than any position animated
 * so far. Scrolling back or rebinding an earlier item therefore shows it at rest. Binds that
 * arrive within DELAY ms of each other form a burst whose starts are spaced DELAY ms apart.
 */
package senkron.net.lapis.ui_helper.animations.recyclerview.adapter;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Wraps an adapter and animates each item the first time its position is shown. Everything else
 * goes to the wrapped adapter, its data observers included, so changes notified on either adapter
 * reach the RecyclerView. Items shown together start one after another.
 */
public abstract class AnimatorAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * The gap in ms between starts within a burst; a longer idle gap also ends the burst.
     */
    private static final long DELAY = 100;
    /**
     * The length of each entrance animation, in ms.
     */
    private static final long DURATION = 300;

    private final RecyclerView.Adapter<T> mAdapter;
    protected final RecyclerView mRecyclerView;
    /**
     * The highest position animated so far; it starts at -1 so position 0 animates. It only grows,
     * so items later inserted at or below it appear without animation.
     */
    private int mLastAnimatedPosition = -1;
    private long mLastAnimationTime;
    /**
     * mBurstStart is the uptime of the first bind in the current burst, and mBurstCount is the
     * number of binds in it so far.
     */
    private long mBurstStart;
    private int mBurstCount;

    public AnimatorAdapter(RecyclerView.Adapter<T> adapter, RecyclerView recyclerView) {
        mAdapter = adapter;
        mRecyclerView = recyclerView;
        // Copies the wrapped adapter's stable-id setting, since getItemId is forwarded to it.
        super.setHasStableIds(adapter.hasStableIds());
    }

    /**
     * Puts the view where its animation starts.
     */
    protected abstract void prepare(View view);

    /**
     * Adds the end values of the animation.
     */
    protected abstract ViewPropertyAnimator animateTo(ViewPropertyAnimator animator);

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
        // The full bind goes to the wrapped adapter first; the animation is then applied to the
        // bound holder.
        animate(holder.itemView, position);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position, @NonNull List<Object> payloads) {
        mAdapter.onBindViewHolder(holder, position, payloads);
        // Partial binds with payloads follow the same rule, so a change at an already animated
        // position only resets that view to rest.
        animate(holder.itemView, position);
    }

    private void animate(View view, int position) {
        // A recycled view may still be animating from its previous position; cancelling first
        // keeps that animation from overwriting the reset or the new start state.
        view.animate().cancel();
        if (position <= mLastAnimatedPosition) {
            // Only alpha, scale and X translation are reset here; any other property prepare
            // changes stays as it was left.
            view.setAlpha(1f);
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setTranslationX(0f);
            return;
        }
        mLastAnimatedPosition = position;
        long now = SystemClock.uptimeMillis();
        // More than DELAY ms since the last animated bind starts a new burst.
        if (now - mLastAnimationTime > DELAY) {
            mBurstStart = now;
            mBurstCount = 0;
        }
        mLastAnimationTime = now;
        // Example: binds at uptime 1000, 1010 and 1020 share burst start 1000 and get delays 0, 90
        // and 180, so they start at 1000, 1100 and 1200. A bind at 1200 comes 180 ms after the
        // last one, so it opens a new burst with delay 0.
        long delay = Math.max(0, mBurstStart + mBurstCount++ * DELAY - now);
        prepare(view);
        // The delay and duration are set after animateTo, so they override any a subclass sets
        // there.
        animateTo(view.animate()).setStartDelay(delay).setDuration(DURATION).start();
    }

    @Override
    public int getItemCount() {
        // Count, view type and id come from the wrapped adapter, so positions mean the same thing
        // in both.
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(@NonNull T holder) {
        // Recycling goes straight to the wrapped adapter; a running animation on the view is
        // cancelled only at its next bind.
        mAdapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull T holder) {
        return mAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull T holder) {
        mAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull T holder) {
        mAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // The observer is added to both adapters, so a notify on either one reaches it, and
        // notifying the same change on both reports it twice.
        super.registerAdapterDataObserver(observer);
        mAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // Removing the observer from both leaves the wrapped adapter with no reference to it.
        super.unregisterAdapterDataObserver(observer);
        mAdapter.unregisterAdapterDataObserver(observer);
    }
}
