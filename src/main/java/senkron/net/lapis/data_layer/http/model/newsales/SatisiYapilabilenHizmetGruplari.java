/*
 * Holds a group id, a group name and a HizmetTurID, each readable directly or through a getter and
 * setter that only copy the value.
 */
package senkron.net.lapis.data_layer.http.model.newsales;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class SatisiYapilabilenHizmetGruplari extends BaseObject {
    public int HizmetGrupID;
    public String HizmetGrupAdi;
    /**
     * HizmetTurID is a plain int, so a record where it was never set reads as 0 rather than null.
     */
    public int HizmetTurID;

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

    public int getHizmetTurID() {
        return HizmetTurID;
    }

    public void setHizmetTurID(int hizmetTurID) {
        HizmetTurID = hizmetTurID;
    }
}
