package senkron.net.lapis.util;

import androidx.lifecycle.LifecycleOwner;

import senkron.net.lapis.ui_helper.widgets.snackbar.SnackbarHelper;
import senkron.net.lapis.util.concurrent.SingleLiveEvent;

/**
 * One-off snackbar messages from a view model to its screen; each message is shown once, not again
 * after a rotation.
 */
public class SnackbarMessage extends SingleLiveEvent<SnackbarHelper.Model> {

    public void observe(LifecycleOwner owner, final SnackbarObserver observer) {
        // The wrapper goes through SingleLiveEvent.observe, so each message is still delivered
        // once, and only non-null models reach observer.
        super.observe(owner, model -> {
            // A null value carries no message.
            if (model != null)
                observer.onNewMessage(model);
        });
    }

    public interface SnackbarObserver {
        void onNewMessage(SnackbarHelper.Model snackbarMessage);
    }
}
