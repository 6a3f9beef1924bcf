/*
 * Plain holder for a lesson ID, lesson name and a count, each kept in a private field and read or
 * replaced only through its getter and setter.
 */
package senkron.net.lapis.data_layer.http.model.studioders;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class SatinAldigimStudyoDersler extends BaseObject {
    private int DersID;
    private String DersAdi;
    /**
     * As an int, Adet reads 0 until setAdet is called.
     */
    private int Adet;

    public int getDersID() {
        return DersID;
    }

    public void setDersID(int dersID) {
        DersID = dersID;
    }

    public String getDersAdi() {
        return DersAdi;
    }

    public void setDersAdi(String dersAdi) {
        DersAdi = dersAdi;
    }

    public int getAdet() {
        return Adet;
    }

    public void setAdet(int adet) {
        Adet = adet;
    }
}
