package senkron.net.lapis.application.mesajlarmodule.utils;

import senkron.net.lapis.application.mesajlarmodule.viewmodel.PushMessageViewModel;

/**
 * Tap on the detail's link button; the view model holds the shown message.
 */
public interface PushMessageGotoUrlCallback {
    void onClick(PushMessageViewModel vm);
}
