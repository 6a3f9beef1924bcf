package senkron.net.lapis.ui_helper.widgets.snackbar;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

/**
 * Holder of the snackbar message model that view models hand to the screens.
 */
public final class SnackbarHelper {

    private SnackbarHelper() {
    }

    /**
     * A message by string resource. The message type decides the styling: 0 warning, 1 error,
     * 2 success, 3 info.
     */
    public static class Model {
        @StringRes
        private int textResource;
        /**
         * Defaults to Snackbar.LENGTH_LONG and has no setter.
         */
        private int duration = Snackbar.LENGTH_LONG;
        /**
         * Starts at 0, so a model whose type is never set is styled as a warning.
         */
        private int msgType;

        public int getTextResource() {
            return textResource;
        }

        public void setTextResource(@StringRes int textResource) {
            this.textResource = textResource;
        }

        public int getDuration() {
            return duration;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }
    }
}
