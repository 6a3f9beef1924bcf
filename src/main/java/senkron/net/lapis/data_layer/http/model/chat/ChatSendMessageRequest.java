/*
 * Builds the body of a chat send request, where Gson's @SerializedName maps each field to a
 * snake_case key. Both constructors fill every field and take lapisSenderId from LapisStore rather
 * than from an argument. The first constructor takes explicit values and picks the store key by
 * the int chatType. The second copies from a stored ChatMessage, picks the key by the message's
 * type string, and reads userSubeId from the store.
 */
package senkron.net.lapis.data_layer.http.model.chat;

import com.google.gson.annotations.SerializedName;

import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.database.model.ChatMessage;
import senkron.net.lapis.data_layer.http.model.BaseRequest;

public class ChatSendMessageRequest extends BaseRequest {
    @SerializedName("user_id")
    private int userId;

    @SerializedName("user_sube_id")
    private int userSubeId;

    @SerializedName("message_order")
    private int messageOrder;

    @SerializedName("chat_type")
    private int chatType;

    @SerializedName("message_body")
    public String messageBody;

    @SerializedName("lapis_sender_id")
    public int lapisSenderId;

    /**
     * lapisSenderId is looked up in the store: chatType 2 reads TRAINNER_CHAT_PERSONEL and any
     * other value reads SUBE_CHAT_PERSONEL. A missing key gives the default argument 0.
     */
    public ChatSendMessageRequest(int userId, int userSubeId, int messageOrder, int chatType, String messageBody, int lapisServerId) {
        this.userId = userId;
        this.userSubeId = userSubeId;
        this.messageOrder = messageOrder;
        this.chatType = chatType;
        this.messageBody = messageBody;

        // chat type 2 is the trainer chat
        if (chatType == 2)
            lapisSenderId =  LapisStore.getInstance().getIntWithDefault("TRAINNER_CHAT_PERSONEL", 0);
        else
            lapisSenderId = LapisStore.getInstance().getIntWithDefault("SUBE_CHAT_PERSONEL", 0);
    }

    /**
     * userSubeId comes from the store key MUSTERI_SUBE_ID_VALUE, not from the message, while
     * chatType is the value of getChatTypeForBackend. The sender key is chosen by the type string,
     * not by that int.
     */
    public ChatSendMessageRequest(ChatMessage message) {
        int subeId = LapisStore.getInstance().getInt("MUSTERI_SUBE_ID_VALUE");
        userId = message.getSenderId();
        userSubeId = subeId;
        messageOrder = message.getMessageOrder();
        chatType = message.getChatTypeForBackend();
        messageBody = message.getMessageText();

        // Only the exact string "sube" selects SUBE_CHAT_PERSONEL; any other value, including
        // different casing, falls to TRAINNER_CHAT_PERSONEL. If getMessageType() returns null,
        // this equals call throws a NullPointerException.
        if(message.getMessageType().equals("sube")){
            lapisSenderId = LapisStore.getInstance().getIntWithDefault("SUBE_CHAT_PERSONEL",0);
        }
        else{
            lapisSenderId = LapisStore.getInstance().getIntWithDefault("TRAINNER_CHAT_PERSONEL",0);
        }

    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserSubeId() {
        return userSubeId;
    }

    public void setUserSubeId(int userSubeId) {
        this.userSubeId = userSubeId;
    }

    public int getMessageOrder() {
        return messageOrder;
    }

    public void setMessageOrder(int messageOrder) {
        this.messageOrder = messageOrder;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public int getLapisSenderId() {
        return lapisSenderId;
    }

    public void setLapisSenderId(int lapisSenderId) {
        this.lapisSenderId = lapisSenderId;
    }
}
