/*
 * Keeps HizmetID, HizmetAdi and IslemSuresi as public fields with matching accessors, and inherits
 * ServerText and offlineImage from BaseObject. The only constructor sets all three fields at once,
 * so the class has no no-arg constructor.
 */
package senkron.net.lapis.data_layer.http.model.bransrezervasyon;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class BransRezServisler extends BaseObject {

    public int HizmetID;
    public String HizmetAdi;
    public int IslemSuresi;

    public BransRezServisler(int hizmetID, String hizmetAdi, int islemSuresi) {
        HizmetID = hizmetID;
        HizmetAdi = hizmetAdi;
        IslemSuresi = islemSuresi;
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

    public int getIslemSuresi() {
        return IslemSuresi;
    }

    public void setIslemSuresi(int islemSuresi) {
        IslemSuresi = islemSuresi;
    }
}
