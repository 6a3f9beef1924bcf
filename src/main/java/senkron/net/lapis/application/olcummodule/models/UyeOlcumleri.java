/*
 * One member measurement as received from the measurements service. It holds an integer ID, and a
 * date and weight values as strings, each with a getter and setter. It meets the shared base model
 * through getId, which returns the measurement ID, and isEqual.
 */
package senkron.net.lapis.application.olcummodule.models;

import senkron.net.lapis.data_layer.database.model.LapisBaseModel;
import senkron.net.lapis.data_layer.http.model.BaseObject;

public class UyeOlcumleri extends BaseObject implements OlcumModel {
    /**
     * Serves as this record's identity through getId.
     */
    private int OlcumID;
    private String OlcumTarihi;
    private String Agirlik;
    private String YagOrani;
    private String YagAgirligi;
    private String SiviAgirligi;
    private String YagDisiAgirlik;
    private String KasAgirligi;

    public int getOlcumID() {
        return OlcumID;
    }

    public void setOlcumID(int olcumID) {
        OlcumID = olcumID;
    }

    public String getOlcumTarihi() {
        return OlcumTarihi;
    }

    public void setOlcumTarihi(String olcumTarihi) {
        OlcumTarihi = olcumTarihi;
    }

    public String getAgirlik() {
        return Agirlik;
    }

    public void setAgirlik(String agirlik) {
        Agirlik = agirlik;
    }

    public String getYagAgirligi() {
        return YagAgirligi;
    }

    public void setYagAgirligi(String yagAgirligi) {
        YagAgirligi = yagAgirligi;
    }

    public String getKasAgirligi() {
        return KasAgirligi;
    }

    public void setKasAgirligi(String kasAgirligi) {
        KasAgirligi = kasAgirligi;
    }

    public String getYagOrani() {
        return YagOrani;
    }

    public void setYagOrani(String yagOrani) {
        YagOrani = yagOrani;
    }

    public String getYagDisiAgirlik() {
        return YagDisiAgirlik;
    }

    public void setYagDisiAgirlik(String yagDisiAgirlik) {
        YagDisiAgirlik = yagDisiAgirlik;
    }

    public String getSiviAgirligi() {
        return SiviAgirligi;
    }

    public void setSiviAgirligi(String siviAgirligi) {
        SiviAgirligi = siviAgirligi;
    }

    @Override
    public int getId() {
        return getOlcumID();
    }

    @Override
    public boolean isEqual(LapisBaseModel model) {
        // Returns false for any argument, including this same object. Callers comparing models
        // through isEqual therefore never see two measurements as equal.
        return false;
    }
}
