/*
 * Moves each item one list width to the right and hides it in prepare, then has animateTo bring
 * the translation back to 0 and the alpha to 1 on the animator it is handed.
 */
package senkron.net.lapis.ui_helper.animations.recyclerview.adapter;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Items slide in from the right edge of the list and fade in.
 */
public class SlideInRightAnimatorAdapter<T extends RecyclerView.ViewHolder> extends AnimatorAdapter<T> {

    public SlideInRightAnimatorAdapter(RecyclerView.Adapter<T> adapter, RecyclerView recyclerView) {
        super(adapter, recyclerView);
    }

    @Override
    protected void prepare(View view) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // The layout manager's width is used when there is one, else the list's own width.
        view.setTranslationX(layoutManager != null ? layoutManager.getWidth() : mRecyclerView.getWidth());
        view.setAlpha(0f);
    }

    @Override
    protected ViewPropertyAnimator animateTo(ViewPropertyAnimator animator) {
        return animator.translationX(0f).alpha(1f);
    }
}
