/*
 * Maps a chat push payload onto fields through Gson @SerializedName keys, so the snake_case JSON
 * names must match those annotations exactly. The int fields read 0 when their keys are absent.
 * toString prints all five values, each on its own line.
 */
package senkron.net.lapis.data_layer.http.model.push;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class PushChat {
    @SerializedName("server_id")
    public int serverId;

    @SerializedName("chat_type")
    public String chatType;

    @SerializedName("message_body")
    public String messageBody;

    @SerializedName("message_order")
    public int messageOrder;

    @SerializedName("sender_id")
    public int senderId;

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                " serverID : %d \n senderID: %d \n message_order: %d \n type : %s \n body: %s",
                serverId, senderId, messageOrder, chatType, messageBody);
    }
}
