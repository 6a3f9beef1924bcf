/*
 * A flat record of nine public fields with plain accessors, filled by Gson through exact
 * field-name matching. The start and end times are kept as the strings received, with no parsing
 * or validation. Any ordering or comparison done on them elsewhere therefore works on text rather
 * than on time values.
 */
package senkron.net.lapis.data_layer.http.model.bransrezervasyon;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class BransRezervasyonlari extends BaseObject {

    public int PlanID;
    /**
     * BaslangicSaati and BitisSaati are stored verbatim, so their format is whatever the server
     * sends.
     */
    public String BaslangicSaati;
    public String BitisSaati;
    public int MekanID;
    public String MekanAdi;
    public int HizmetID;
    public String HizmetAdi;
    public int MusteriID;
    public int PlanArgb;

    /**
     * Gson can call this no-arg constructor, so fields missing from the JSON keep Java defaults: 0
     * for the ints, including PlanArgb, and null for the Strings.
     */
    public BransRezervasyonlari() {
    }


    public int getPlanID() {
        return PlanID;
    }

    public void setPlanID(int planID) {
        PlanID = planID;
    }

    public String getBaslangicSaati() {
        return BaslangicSaati;
    }

    public void setBaslangicSaati(String baslangicSaati) {
        BaslangicSaati = baslangicSaati;
    }


    public String getBitisSaati() {
        return BitisSaati;
    }

    public void setBitisSaati(String bitisSaati) {
        BitisSaati = bitisSaati;
    }

    public int getMekanID() {
        return MekanID;
    }

    public void setMekanID(int mekanID) {
        MekanID = mekanID;
    }

    public String getMekanAdi() {
        return MekanAdi;
    }

    public void setMekanAdi(String mekanAdi) {
        MekanAdi = mekanAdi;
    }

    public int getHizmetID() {
        return HizmetID;
    }

    public void setHizmetID(int hizmetID) {
        HizmetID = hizmetID;
    }

    public String getHizmetAdi() {
        return HizmetAdi;
    }

    public void setHizmetAdi(String hizmetAdi) {
        HizmetAdi = hizmetAdi;
    }

    public int getMusteriID() {
        return MusteriID;
    }

    public void setMusteriID(int musteriID) {
        MusteriID = musteriID;
    }

    public int getPlanArgb() {
        return PlanArgb;
    }

    public void setPlanArgb(int planArgb) {
        PlanArgb = planArgb;
    }
}
