package senkron.net.lapis.data_layer.database.model;

/**
 * Read-only view of a chat message, as the chat bubbles and the send request use it.
 */
public interface ChatMessage {
    /**
     * Sets the message's position among the others in the chat.
     */
    int getMessageOrder();

    boolean isUserSent();

    /**
     * The message's date as BaseDate reads it; messages of one day share one header.
     */
    String getHeader();

    /**
     * "sube" for the branch chat, "pt" for the trainer chat.
     */
    String getMessageType();

    int getSenderId();

    /**
     * The chat_type number the service takes: 1 branch, 2 trainer.
     */
    int getChatTypeForBackend();

    String getMessageText();

    /**
     * The hour of the message, as BaseDate's time string.
     */
    String getMessageTime();

    String getMessageStatus();
}
