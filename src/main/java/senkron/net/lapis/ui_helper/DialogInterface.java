package senkron.net.lapis.ui_helper;

/**
 * Host side of CustomDialog: receives the clicked button's number, 1 or 2, and that button's tag.
 */
public interface DialogInterface {
    void buttonClick(int whichButton, String tag);
}
