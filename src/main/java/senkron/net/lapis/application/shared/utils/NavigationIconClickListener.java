package senkron.net.lapis.application.shared.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * Backdrop toggle for a toolbar's navigation button: slides the sheet down to reveal the backdrop
 * behind it, leaving its top part in view, or back up, and shows the close icon while the backdrop
 * is open.
 */
public class NavigationIconClickListener implements View.OnClickListener {

    private static final long DURATION = 500;
    // Height of the sheet left in view below the revealed backdrop.
    private static final int VISIBLE_SHEET_DP = 112;

    private final View sheet;
    private final Interpolator interpolator;
    private final Drawable openIcon;
    private final Drawable closeIcon;
    private final int slideHeight;
    private ObjectAnimator animator;
    private View navigationIcon;
    private boolean backdropShown = false;

    public NavigationIconClickListener(Context context, View sheet, Interpolator interpolator, Drawable openIcon, Drawable closeIcon) {
        this.sheet = sheet;
        this.interpolator = interpolator;
        this.openIcon = openIcon;
        this.closeIcon = closeIcon;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1920 px high at density 3 gives 1920 - 112 * 3 = 1584 px of slide.
        slideHeight = metrics.heightPixels - (int) (VISIBLE_SHEET_DP * metrics.density);
    }

    @Override
    public void onClick(View view) {
        // The clicked navigation button is kept so toogle can swap its icon too.
        navigationIcon = view;
        toogle();
    }

    /**
     * Opens the backdrop if it is closed and closes it if it is open, as a click would.
     */
    public void toogle() {
        // The state flips first, so the icon and the slide target both follow the new state.
        backdropShown = !backdropShown;
        // Cancelling a running slide lets a second tap reverse from where the sheet is now. A
        // single-value ofFloat starts from the current translationY.
        if (animator != null)
            animator.cancel();
        // Before the first click navigationIcon is null, so toogle called directly moves only the
        // sheet.
        if (navigationIcon instanceof ImageView)
            ((ImageView) navigationIcon).setImageDrawable(backdropShown ? closeIcon : openIcon);
        animator = ObjectAnimator.ofFloat(sheet, "translationY", backdropShown ? slideHeight : 0);
        animator.setDuration(DURATION);
        // With no interpolator the animator keeps its default one.
        if (interpolator != null)
            animator.setInterpolator(interpolator);
        animator.start();
    }
}
