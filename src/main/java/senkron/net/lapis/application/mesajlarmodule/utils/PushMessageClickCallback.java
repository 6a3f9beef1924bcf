package senkron.net.lapis.application.mesajlarmodule.utils;

import senkron.net.lapis.data_layer.database.model.PushMessageModel;

/**
 * Tap on a push message row (push_message_item binds it as its handler).
 */
public interface PushMessageClickCallback {
    void onClick(PushMessageModel data);
}
