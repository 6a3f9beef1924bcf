/*
 * Both fields are private and have no annotations. Gson reads private fields by reflection, so the
 * JSON keys must be exactly HizmetGrupID and HizmetGrupAdi.
 */
package senkron.net.lapis.data_layer.http.model.bransrezervasyon;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class BransRezervasyonuHizmetGruplari extends BaseObject {

    private int HizmetGrupID;

    private String HizmetGrupAdi;

    public int getHizmetGrupID() {
        return HizmetGrupID;
    }

    public void setHizmetGrupID(int hizmetGrupID) {
        HizmetGrupID = hizmetGrupID;
    }

    public String getHizmetGrupAdi() {
        return HizmetGrupAdi;
    }

    public void setHizmetGrupAdi(String hizmetGrupAdi) {
        HizmetGrupAdi = hizmetGrupAdi;
    }
}
