/*
 * Holds two int ids and four strings, each readable as a public field or through a getter and
 * setter that only copy the value. No field carries @SerializedName, so a reflection-based mapping
 * such as Gson keys them by these exact capitalized names, and renaming one changes those keys.
 */
package senkron.net.lapis.data_layer.http.model.diet;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class MusteriDiyetGunMenusu extends BaseObject {
    public int DiyetDetayID;
    public int DiyetID;
    public String Ogun;
    /**
     * Both times are kept as raw strings with no parsing or format check, so comparing or ordering
     * them is left to the caller.
     */
    public String BaslangicSaati;
    public String BitisSaati;
    public String Yiyecek;

    public int getDiyetDetayID() {
        return DiyetDetayID;
    }

    public void setDiyetDetayID(int diyetDetayID) {
        DiyetDetayID = diyetDetayID;
    }

    public int getDiyetID() {
        return DiyetID;
    }

    public void setDiyetID(int diyetID) {
        DiyetID = diyetID;
    }

    public String getOgun() {
        return Ogun;
    }

    public void setOgun(String ogun) {
        Ogun = ogun;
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

    public String getYiyecek() {
        return Yiyecek;
    }

    public void setYiyecek(String yiyecek) {
        Yiyecek = yiyecek;
    }
}
