package senkron.net.lapis.ui_helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import senkron.net.lapis.R;

/**
 * One progress overlay for the whole process, laid over the content of the activity in front. It
 * takes every touch while shown, so the screen cannot be used until it is hidden. Calls from other
 * threads are moved to the main thread.
 */
public class ProgressBarManager {

    /**
     * Created eagerly with the class, so getInstance needs no lock.
     */
    private static final ProgressBarManager mInstance = new ProgressBarManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private View overlay;

    private ProgressBarManager() {
    }

    public static ProgressBarManager getInstance() {
        return mInstance;
    }

    /**
     * Showing again on the same activity keeps the one overlay; on another activity the old one is
     * removed first. A finishing activity gets none.
     */
    public void showProgress(Activity activity, String message) {
        // All view work and every read or write of overlay happen on the main thread, so overlay
        // needs no lock.
        runOnMain(() -> {
            if (activity == null || activity.isFinishing())
                return;
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null)
                return;
            // The message of this call is not shown in that case; the existing overlay stays as it
            // is.
            if (overlay != null && overlay.getParent() == content)
                return;
            // Takes away an overlay still attached to another activity's content.
            removeOverlay();
            overlay = createOverlay(activity, message);
            content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }

    /**
     * Safe to call when nothing is shown.
     */
    public void hideProgrees() {
        runOnMain(this::removeOverlay);
    }

    private void removeOverlay() {
        if (overlay != null && overlay.getParent() != null)
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        // Cleared even when the overlay is already detached, so the next show builds a new one.
        overlay = null;
    }

    private View createOverlay(Activity activity, String message) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(activity.getResources().getColor(R.color.material_gray_800_opac));
        // Clickable and focusable, so touches and key focus do not reach the views underneath.
        layout.setClickable(true);
        layout.setFocusable(true);
        layout.addView(new ProgressBar(activity));
        // With a null or empty message, only the spinner is shown.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setTextColor(activity.getResources().getColor(R.color.white));
            text.setText(message);
            layout.addView(text);
        }
        return layout;
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once. From other threads it is posted, so calls keep
        // their order.
        if (Looper.myLooper() == Looper.getMainLooper())
            runnable.run();
        else
            mainHandler.post(runnable);
    }
}
