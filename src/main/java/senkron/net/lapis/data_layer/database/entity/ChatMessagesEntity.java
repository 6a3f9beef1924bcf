/*
 * Stores one chat message as a Room row and serves it to the chat bubbles and the send request
 * through the ChatMessage view. Room reads and writes rows through the full constructor and the
 * setters. The shorter constructor builds a message written now: it turns a status code into its
 * DURUMLAR name and stamps the time, the day header and the timestamp from one instant.
 * message_order and message_type are indexed. equals compares every column, while hashCode uses
 * only four of them.
 */
package senkron.net.lapis.data_layer.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Date;
import java.util.Objects;

import senkron.net.lapis.data_layer.database.model.ChatMessage;
import senkron.net.lapis.util.BaseDate;

/**
 * One chat message of the branch ("sube") or trainer ("pt") chat. messageId is the local row id
 * (0 lets the database choose it), serverId the service's id (-1 until the service has it).
 */
@Entity(tableName = "Chat_Messages_Table", indices = {@Index("message_order"), @Index("message_type")})
public class ChatMessagesEntity implements ChatMessage {

    /**
     * Status codes of the constructor for a new message, e.g. 4 for "pending": saved, not yet at
     * the service.
     */
    private static final String[] DURUMLAR = {"not_read", "read", "delivered_server", "delivered_device", "pending", "deliver_failed"};

    // Left at 0, the database assigns the id on insert; with BaseDao's REPLACE strategy, inserting
    // a non-zero id that already exists overwrites that row.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "message_id")
    private int messageId;
    @ColumnInfo(name = "server_id")
    private int serverId;
    // Position of the message in its chat; indexed like message_type.
    @ColumnInfo(name = "message_order")
    private int messageOrder;
    @ColumnInfo(name = "sender_id")
    private int senderId;
    @ColumnInfo(name = "message_text")
    private String messageText;
    @ColumnInfo(name = "message_type")
    private String messageType;
    @ColumnInfo(name = "message_time")
    private String messageTime;
    @ColumnInfo(name = "message_status")
    private String messageStatus;
    @ColumnInfo(name = "user_sent")
    private boolean isUserSent;
    @ColumnInfo(name = "item_list_header")
    private String itemHeader;
    @ColumnInfo(name = "message_timestamp")
    private Date timestamp;

    // The only constructor without @Ignore, so Room builds rows through it; itemHeader is not a
    // parameter, so Room fills it afterwards through setItemHeader.
    public ChatMessagesEntity(int messageId, int serverId, int messageOrder, int senderId, String messageText,
                              String messageType, String messageTime, String messageStatus, boolean isUserSent, Date timestamp) {
        this.messageId = messageId;
        this.serverId = serverId;
        this.messageOrder = messageOrder;
        this.senderId = senderId;
        this.messageText = messageText;
        this.messageType = messageType;
        this.messageTime = messageTime;
        this.messageStatus = messageStatus;
        this.isUserSent = isUserSent;
        this.timestamp = timestamp;
    }

    /**
     * A message written now; the time, the day header and the timestamp are taken from the clock.
     */
    @Ignore
    public ChatMessagesEntity(int serverId, int messageOrder, int senderId, boolean isUserSent, String messageText,
                              String messageType, int durumKodu) {
        // durumKodu must be 0 to 5; any other value throws ArrayIndexOutOfBoundsException.
        // messageTime starts as null and is set right after, from the same clock reading as the
        // timestamp.
        this(0, serverId, messageOrder, senderId, messageText, messageType, null, DURUMLAR[durumKodu], isUserSent, new Date());
        // timestamp here is the Date just stored by the call above, so the time string, the header
        // and the stored timestamp all describe one instant.
        BaseDate now = new BaseDate(timestamp);
        messageTime = now.getTimeString();
        itemHeader = now.getDateTimeString();
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    @Override
    public int getMessageOrder() {
        return messageOrder;
    }

    @Override
    public int getSenderId() {
        return senderId;
    }

    @Override
    public String getMessageText() {
        return messageText;
    }

    @Override
    public String getMessageType() {
        return messageType;
    }

    @Override
    public String getMessageTime() {
        return messageTime;
    }

    @Override
    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public boolean isUserSent() {
        return isUserSent;
    }

    public String getItemHeader() {
        return itemHeader;
    }

    public void setItemHeader(String itemHeader) {
        this.itemHeader = itemHeader;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * The day header; a row without one falls back to its timestamp.
     */
    @Override
    public String getHeader() {
        // Three cases: a stored header is returned as is; with no header but a timestamp, the
        // header is formatted from the timestamp; with neither, the answer is null.
        return itemHeader != null || timestamp == null ? itemHeader : new BaseDate(timestamp).getDateTimeString();
    }

    @Override
    public int getChatTypeForBackend() {
        // Every type other than "pt", null included, maps to 1.
        return "pt".equals(messageType) ? 2 : 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatMessagesEntity)) return false;
        ChatMessagesEntity that = (ChatMessagesEntity) o;
        // Compares every column, the local id and the header included, so two copies of one
        // message saved as different rows are never equal.
        return messageId == that.messageId && serverId == that.serverId && messageOrder == that.messageOrder
                && senderId == that.senderId && isUserSent == that.isUserSent
                && Objects.equals(messageText, that.messageText) && Objects.equals(messageType, that.messageType)
                && Objects.equals(messageTime, that.messageTime) && Objects.equals(messageStatus, that.messageStatus)
                && Objects.equals(itemHeader, that.itemHeader) && Objects.equals(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        // Hashes only id, server id, order and status. All four are also compared by equals, so
        // equal messages always hash alike, while messages differing only in text share a hash.
        return Objects.hash(messageId, serverId, messageOrder, messageStatus);
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out the sender, time, header and timestamp.
        return "ChatMessagesEntity{messageId=" + messageId + ", serverId=" + serverId + ", messageOrder=" + messageOrder
                + ", messageType=" + messageType + ", messageStatus=" + messageStatus + ", messageText=" + messageText + "}";
    }
}
