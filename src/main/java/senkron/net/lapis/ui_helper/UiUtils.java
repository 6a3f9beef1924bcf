/*
 * Provides static helpers for user feedback and the keyboard. Two toast variants differ only in
 * background colour and share one builder. A separate helper hides the soft keyboard.
 */
package senkron.net.lapis.ui_helper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import senkron.net.lapis.R;

public final class UiUtils {

    /**
     * The private constructor leaves the class with static members only.
     */
    private UiUtils() {
    }

    public static void showErrorToast(Context context, String message) {
        // A red background marks an error.
        showToast(context, message, R.color.material_red_800);
    }

    public static void showInfoToast(Context context, String message) {
        // The app's primary colour marks information.
        showToast(context, message, R.color.primaryColor);
    }

    /**
     * A long toast of white text on the given colour, so errors and information look different.
     */
    private static void showToast(Context context, String message, int colorRes) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        TextView view = new TextView(context);
        // Converts 12dp to pixels, and the int cast truncates: density 2.0 gives 24 px, and 1.33
        // gives 15.96, so 15 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getResources().getColor(R.color.white));
        view.setBackgroundColor(context.getResources().getColor(colorRes));
        view.setText(message);
        // The TextView replaces the default toast layout, so the colour and padding above are what
        // the user sees.
        toast.setView(view);
        toast.show();
    }

    /**
     * Closes the keyboard opened for the view's window; a null activity or view is ignored.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        if (activity == null || view == null)
            return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
