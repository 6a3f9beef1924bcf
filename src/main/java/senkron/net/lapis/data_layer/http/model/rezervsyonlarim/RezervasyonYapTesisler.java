/*
 * Holds one entry's TesisID, TesisAdi and an int RezervasyonEkraniZamanDilimi as a BaseObject
 * subclass. Its public fields are mirrored by getters and setters, and all values are stored
 * without checks.
 */
package senkron.net.lapis.data_layer.http.model.rezervsyonlarim;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class RezervasyonYapTesisler extends BaseObject {

    public int TesisID;
    public String TesisAdi;
    /**
     * Primitive int, so it reads 0 when unset, and a caller that divides by it or steps a loop
     * with it must guard against zero.
     */
    public int RezervasyonEkraniZamanDilimi;

    public int getTesisID() {
        return TesisID;
    }
    public void setTesisID(int tesisID) {
        TesisID = tesisID;
    }
    public String getTesisAdi() {
        return TesisAdi;
    }
    public void setTesisAdi(String tesisAdi) {
        TesisAdi = tesisAdi;
    }
    public int getRezervasyonEkraniZamanDilimi() {
        return RezervasyonEkraniZamanDilimi;
    }
    public void setRezervasyonEkraniZamanDilimi(int rezervasyonEkraniZamanDilimi) {
        RezervasyonEkraniZamanDilimi = rezervasyonEkraniZamanDilimi;
    }
}
