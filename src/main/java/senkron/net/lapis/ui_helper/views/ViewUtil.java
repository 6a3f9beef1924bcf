package senkron.net.lapis.ui_helper.views;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * Static helpers only; the private constructor keeps it from being instantiated.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * findViewById with the cast left to the caller's type; a wrong type throws at the assignment.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View parent, @IdRes int id) {
        return (T) parent.findViewById(id);
    }
}
