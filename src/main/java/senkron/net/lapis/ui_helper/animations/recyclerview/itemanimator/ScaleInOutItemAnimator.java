package senkron.net.lapis.ui_helper.animations.recyclerview.itemanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * DefaultItemAnimator whose added items also grow from 60% of their size and whose removed items
 * shrink to 60% while they fade. The scale runs beside the fade, for the same time, and is put back
 * to full size when the item's animation ends or is cut short.
 */
public class ScaleInOutItemAnimator extends DefaultItemAnimator {

    private static final float SMALL_SCALE = 0.6f;

    /**
     * At most one scale animator per holder, so a new start or an end can cancel the one still
     * running for that item.
     */
    private final Map<RecyclerView.ViewHolder, Animator> scaleAnimations = new HashMap<>();

    /**
     * The list is taken in the form the callers use; the animation needs nothing from it.
     */
    public ScaleInOutItemAnimator(RecyclerView recyclerView) {
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // After super, which ends a running animation of the item and so resets its scale.
        boolean pending = super.animateAdd(holder);
        holder.itemView.setScaleX(SMALL_SCALE);
        holder.itemView.setScaleY(SMALL_SCALE);
        return pending;
    }

    @Override
    public void onAddStarting(RecyclerView.ViewHolder item) {
        // Runs beside DefaultItemAnimator's fade with the same duration, so the scale and the fade
        // end together.
        startScale(item, SMALL_SCALE, 1f, getAddDuration());
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        endScale(item);
    }

    @Override
    public void onRemoveStarting(RecyclerView.ViewHolder item) {
        startScale(item, 1f, SMALL_SCALE, getRemoveDuration());
    }

    @Override
    public void onRemoveFinished(RecyclerView.ViewHolder item) {
        endScale(item);
    }

    private void startScale(RecyclerView.ViewHolder item, float from, float to, long duration) {
        // Any scale still running on this holder is cancelled first, so two animators never drive
        // the same view.
        endScale(item);
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(item.itemView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to));
        animator.setDuration(duration);
        scaleAnimations.put(item, animator);
        animator.start();
    }

    private void endScale(RecyclerView.ViewHolder item) {
        Animator animator = scaleAnimations.remove(item);
        if (animator != null)
            animator.cancel();
        // Always back to full size, because the holder's view is reused for other items and a
        // cancelled animator leaves whatever scale it reached.
        item.itemView.setScaleX(1f);
        item.itemView.setScaleY(1f);
    }
}
