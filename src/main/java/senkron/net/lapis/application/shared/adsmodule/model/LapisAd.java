/*
 * Holds an ad's URL and its display timeout, which the fragment reads as seconds. It can be built
 * directly or parsed from JSON. saveAdParams and retreiveAdParams write and read it in LapisStore
 * under the keys AD_URL and AD_TIMEOUT.
 */
package senkron.net.lapis.application.shared.adsmodule.model;

import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.model.BaseObject;
import senkron.net.lapis.util.JsonOperation;

/**
 * The model class that represent ad info.
 */
public class LapisAd extends BaseObject {

    private String adUrl;
    private int adTimeout;


    public LapisAd() {
    }


    public LapisAd(String adUrl, int timeout) {
        this.adUrl = adUrl;
        this.adTimeout = timeout;
    }


    public LapisAd(String json) {
        // If parsing returns null, the fields keep their defaults: a null URL and a zero timeout.
        // The fragment then enables close at once.
        LapisAd lapisAd = JsonOperation.deserialize(json, LapisAd.class);

        if (lapisAd != null) {
            this.adTimeout = lapisAd.adTimeout;
            this.adUrl = lapisAd.adUrl;
        }
    }


    public static LapisAd retreiveAdParams() {
        LapisStore pref = LapisStore.getInstance();
        return new LapisAd(
                pref.getString("AD_URL"),
                pref.getInt("AD_TIMEOUT")
        );
    }


    public void saveAdParams() {
        LapisStore pref = LapisStore.getInstance();
        pref.put("AD_URL", getAdUrl());
        // The same two keys are read back by retreiveAdParams.
        pref.put("AD_TIMEOUT", getAdTimeout());

    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public int getAdTimeout() {
        return adTimeout;
    }

    public void setAdTimeout(int adTimeout) {
        this.adTimeout = adTimeout;
    }
}
