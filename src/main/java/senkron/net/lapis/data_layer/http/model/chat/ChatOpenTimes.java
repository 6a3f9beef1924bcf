package senkron.net.lapis.data_layer.http.model.chat;

import senkron.net.lapis.data_layer.http.model.BaseObject;

/**
 * One opening period of a chat (the ChatTimes answer, per chat type "pt" or "sube"): the day of
 * the week (1 Monday ... 7 Sunday) and the hours, e.g. "09:00" to "18:00".
 */
public class ChatOpenTimes extends BaseObject {
    public int Gun;
    /**
     * The hours are kept as text, just as received.
     */
    public String BaslangicSaati;
    public String BitisSaati;
}
