/*
 * Wraps a push payload whose "chat_message" key holds a further JSON string, which is kept
 * unparsed in chatMessageJSON for later decoding.
 */
package senkron.net.lapis.data_layer.http.model.push;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class ChatMessageNotification {
    @SerializedName("chat_message")
    public String chatMessageJSON;

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),"receided chat messageJSON %s \n ",chatMessageJSON);
    }
}
