/*
 * Holds one reservation row: a session ID plus branch, lesson, date, start time, end time and
 * instructor name. Every field is public and also has a getter and setter that read or write it
 * directly, with no conversion or checks.
 */
package senkron.net.lapis.data_layer.http.model.studioders;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class StudyoDersRezervasyonlarim extends BaseObject {
    /**
     * SeansID reads 0 when it is never set.
     */
    public int SeansID;
    public String SubeAdi;
    public String DersAdi;
    /**
     * Tarih, BaslangicSaati and BitisSaati are plain strings; nothing here parses or validates
     * them, so their format is whatever the setter or direct assignment supplied.
     */
    public String Tarih;
    public String BaslangicSaati;
    public String BitisSaati;
    public String EgitmenAdiSoyadi;

    public int getSeansID() {
        return SeansID;
    }

    public void setSeansID(int seansID) {
        SeansID = seansID;
    }

    public String getSubeAdi() {
        return SubeAdi;
    }

    public void setSubeAdi(String subeAdi) {
        SubeAdi = subeAdi;
    }

    public String getDersAdi() {
        return DersAdi;
    }

    public void setDersAdi(String dersAdi) {
        DersAdi = dersAdi;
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

    public String getEgitmenAdiSoyadi() {
        return EgitmenAdiSoyadi;
    }

    public void setEgitmenAdiSoyadi(String egitmenAdiSoyadi) {
        EgitmenAdiSoyadi = egitmenAdiSoyadi;
    }
}
