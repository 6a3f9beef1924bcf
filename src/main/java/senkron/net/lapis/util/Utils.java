package senkron.net.lapis.util;

import android.content.Context;

public class Utils {

    /**
     * Density-independent pixels to screen pixels, rounded; e.g. 10 dp on a 3x screen is 30 px.
     */
    public static int dpToPx(int dp, Context context) {
        // Rounded, not truncated: 3 dp at density 1.5 is 4.5, giving 5 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
