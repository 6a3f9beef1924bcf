/*
 * Getters for a push message's title, body, getTarih value, image and icon addresses, and URL with
 * its go-to flag.
 */
package senkron.net.lapis.data_layer.database.model;

public interface  PushMessageModel extends LapisBaseModel {
    String getBody();

    boolean getIsGotoUrl();

    String getIconUrl();

    String getImageUrl();

    String getSmallIconUrl();

    String getTarih();

    String getTitle();

    String getUrl();
}
