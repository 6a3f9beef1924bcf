/*
 * A record of ten public fields with plain accessors, parsed by exact field-name matching. It
 * shares PlanID, HizmetID, HizmetAdi, MekanAdi and the time strings with BransRezervasyonlari, and
 * adds SubeID, SubeAdi, Tarih and AdiSoyadi. Tarih and the two time values are separate strings,
 * so joining them into a single moment must happen outside this class.
 */
package senkron.net.lapis.data_layer.http.model.bransrezervasyon;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class BransRezervasyonlarim extends BaseObject {

    public int PlanID;
    public int SubeID;
    public String SubeAdi;
    public int HizmetID;
    public String HizmetAdi;
    /**
     * Kept as raw text, like the time fields; no date parsing takes place here, and the date
     * format set in nesneYarat applies only to Date fields.
     */
    public String Tarih;
    public String BaslangicSaati;
    public String BitisSaati;
    public String AdiSoyadi;
    public String MekanAdi;

    public int getPlanID() {
        return PlanID;
    }

    public void setPlanID(int planID) {
        PlanID = planID;
    }

    public int getSubeID() {
        return SubeID;
    }

    public void setSubeID(int subeID) {
        SubeID = subeID;
    }

    public String getSubeAdi() {
        return SubeAdi;
    }

    public void setSubeAdi(String subeAdi) {
        SubeAdi = subeAdi;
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

    public String getTarih() {
        return Tarih;
    }

    public void setTarih(String tarih) {
        Tarih = tarih;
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


    public String getAdiSoyadi() {
        return AdiSoyadi;
    }

    public void setAdiSoyadi(String adiSoyadi) {
        AdiSoyadi = adiSoyadi;
    }

    public String getMekanAdi() {
        return MekanAdi;
    }

    public void setMekanAdi(String mekanAdi) {
        MekanAdi = mekanAdi;
    }
}
