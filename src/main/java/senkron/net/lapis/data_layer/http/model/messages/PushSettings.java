/*
 * Holds two private string ids and copies them into LapisStore when saveSettings is called. The
 * setters, or a reflective mapper, must fill the fields before that call, or their current values
 * are written.
 */
package senkron.net.lapis.data_layer.http.model.messages;

import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.model.BaseObject;

public class PushSettings extends BaseObject {
    private String AmazonPoolID;
    private String AmazonAppID;

    public String getAmazonPoolID() {
        return AmazonPoolID;
    }

    public void setAmazonPoolID(String amazonPoolID) {
        AmazonPoolID = amazonPoolID;
    }

    public String getAmazonAppID() {
        return AmazonAppID;
    }

    public void setAmazonAppID(String amazonAppID) {
        AmazonAppID = amazonAppID;
    }

    /**
     * Writes AmazonPoolID under AMAZON_POOL_ID and AmazonAppID under AWS_PINPOINT_APP_ID, then
     * returns true without checking what put did.
     */
    public boolean saveSettings() {
        LapisStore.getInstance().put("AMAZON_POOL_ID", AmazonPoolID);
        LapisStore.getInstance().put("AWS_PINPOINT_APP_ID", AmazonAppID);
        return true;
    }
}
