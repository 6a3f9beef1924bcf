/*
 * Stores a received push notification as a Room row and answers the PushMessageModel and
 * LapisBaseModel calls from the same fields. getBody, getTitle, getUrl and getIsGotoUrl return the
 * body, title, link and hasUrl columns under the names the list screens use. isEqual tells the
 * list diff whether a row's content is unchanged.
 */
package senkron.net.lapis.data_layer.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;
import java.util.Objects;

import senkron.net.lapis.data_layer.database.model.LapisBaseModel;
import senkron.net.lapis.data_layer.database.model.PushMessageModel;
import senkron.net.lapis.util.BaseDate;

/**
 * A received push notification. The body column keeps its historic name messsage_body.
 */
@Entity(tableName = "Push_Messages_Table")
public class PushMessageEntity implements PushMessageModel {

    /**
     * Left at 0, the id is assigned by the database on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "messsage_body")
    private String messageBody;
    @ColumnInfo(name = "message_title")
    private String messageTitle;
    private boolean isRead;
    private boolean hasUrl;
    @ColumnInfo(name = "url_link")
    private String urlLink;
    @ColumnInfo(name = "image_url")
    private String imageUrl;
    @ColumnInfo(name = "small_icon_url")
    private String smallIconUrl;
    @ColumnInfo(name = "icon_url")
    private String iconUrl;
    @ColumnInfo(name = "received_date")
    private Date receivedDate;

    /**
     * The only constructor, so Room reads rows through it, and every column must match one
     * parameter.
     */
    public PushMessageEntity(int id, String messageBody, String messageTitle, boolean isRead, boolean hasUrl, String urlLink,
                             String imageUrl, String smallIconUrl, String iconUrl, Date receivedDate) {
        this.id = id;
        this.messageBody = messageBody;
        this.messageTitle = messageTitle;
        this.isRead = isRead;
        this.hasUrl = hasUrl;
        this.urlLink = urlLink;
        this.imageUrl = imageUrl;
        this.smallIconUrl = smallIconUrl;
        this.iconUrl = iconUrl;
        this.receivedDate = receivedDate;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isHasUrl() {
        return hasUrl;
    }

    public String getUrlLink() {
        return urlLink;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    public Date getReceivedDate() {
        return receivedDate;
    }

    @Override
    public String getBody() {
        return messageBody;
    }

    /**
     * Answers the hasUrl column, the same value isHasUrl returns.
     */
    @Override
    public boolean getIsGotoUrl() {
        return hasUrl;
    }

    /**
     * The receipt time as the screens show dates, e.g. "05.03.2020 14:30"; "" when unknown.
     */
    @Override
    public String getTarih() {
        // A missing receipt date gives an empty string rather than null, so the screens can show
        // it directly.
        return receivedDate == null ? "" : new BaseDate(receivedDate).getDateTimeString();
    }

    @Override
    public String getTitle() {
        return messageTitle;
    }

    @Override
    public String getUrl() {
        return urlLink;
    }

    @Override
    public boolean isEqual(LapisBaseModel model) {
        if (!(model instanceof PushMessageEntity))
            return false;
        PushMessageEntity other = (PushMessageEntity) model;
        // smallIconUrl and iconUrl are not compared, so a row whose only change is one of those
        // icons counts as unchanged.
        return id == other.id && isRead == other.isRead && hasUrl == other.hasUrl
                && Objects.equals(messageTitle, other.messageTitle) && Objects.equals(messageBody, other.messageBody)
                && Objects.equals(urlLink, other.urlLink) && Objects.equals(imageUrl, other.imageUrl)
                && Objects.equals(receivedDate, other.receivedDate);
    }
}
