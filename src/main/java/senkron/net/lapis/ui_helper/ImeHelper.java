package senkron.net.lapis.ui_helper;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public final class ImeHelper {

    public interface DonePressedListener {
        void onDonePressed();
    }

    private ImeHelper() {
    }

    /**
     * The keyboard's Done action, or Enter on a hardware keyboard, calls the listener once; the
     * Enter key's down event is consumed too so it does not add a new line.
     */
    public static void setImeOnDoneListener(EditText doneEditText, final DonePressedListener listener) {
        doneEditText.setOnEditorActionListener((view, actionId, event) -> {
            // Checked before the action id, so an Enter event that also carries IME_ACTION_DONE
            // calls the listener only once, on key up.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_UP)
                    listener.onDonePressed();
                return true;
            }
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                listener.onDonePressed();
                return true;
            }
            // Other actions, such as Next, keep their default handling.
            return false;
        });
    }
}
