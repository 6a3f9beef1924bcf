/*
 * Holds HizmetID, HizmetAdi, HizmetTurID, ListeFiyati, ParaBirimi and IslemSuresi as public
 * fields. Their getters and setters copy values without any validation.
 */
package senkron.net.lapis.data_layer.http.model.newsales;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class SatisiYapilabilenHizmetler extends BaseObject {
    public int HizmetID;
    public String HizmetAdi;
    public int HizmetTurID;
    /**
     * ListeFiyati is a double and ParaBirimi a separate free-form string; nothing ties them
     * together, so displaying a price correctly needs both read together.
     */
    public double ListeFiyati;
    public String ParaBirimi;
    /**
     * IslemSuresi is a bare int; this class attaches no unit to it.
     */
    public int IslemSuresi;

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

    public int getHizmetTurID() {
        return HizmetTurID;
    }

    public void setHizmetTurID(int hizmetTurID) {
        HizmetTurID = hizmetTurID;
    }

    public double getListeFiyati() {
        return ListeFiyati;
    }

    public void setListeFiyati(double listeFiyati) {
        ListeFiyati = listeFiyati;
    }

    public String getParaBirimi() {
        return ParaBirimi;
    }

    public void setParaBirimi(String paraBirimi) {
        ParaBirimi = paraBirimi;
    }

    public int getIslemSuresi() {
        return IslemSuresi;
    }

    public void setIslemSuresi(int islemSuresi) {
        IslemSuresi = islemSuresi;
    }
}
