/*
 * Gives each item a start state and an end state: prepare shrinks the view to 60% and makes it
 * transparent, and animateTo adds full scale and full alpha to the animator it is handed.
 */
package senkron.net.lapis.ui_helper.animations.recyclerview.adapter;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Items grow from 60% of their size and fade in.
 */
public class ScaleInAnimatorAdapter<T extends RecyclerView.ViewHolder> extends AnimatorAdapter<T> {

    private static final float START_SCALE = 0.6f;

    public ScaleInAnimatorAdapter(RecyclerView.Adapter<T> adapter, RecyclerView recyclerView) {
        super(adapter, recyclerView);
    }

    @Override
    protected void prepare(View view) {
        view.setScaleX(START_SCALE);
        view.setScaleY(START_SCALE);
        view.setAlpha(0f);
    }

    @Override
    protected ViewPropertyAnimator animateTo(ViewPropertyAnimator animator) {
        // Ends exactly where prepare started: scale 1 and alpha 1.
        return animator.scaleX(1f).scaleY(1f).alpha(1f);
    }
}
