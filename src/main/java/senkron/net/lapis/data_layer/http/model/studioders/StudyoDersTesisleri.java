/*
 * Holds one facility entry: an int ID, a name, and two int settings, DaysToReserve and
 * RezervasyonEkraniZamanDilimi, all public with getter and setter pairs that copy values straight
 * through.
 */
package senkron.net.lapis.data_layer.http.model.studioders;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class StudyoDersTesisleri extends BaseObject {

    public int TesisID;
    public String TesisAdi;
    /**
     * Both int settings read 0 until set; no range check exists here, so zero or negative values
     * pass through unchanged.
     */
    public int DaysToReserve;
    public int RezervasyonEkraniZamanDilimi;

    public int getDaysToReserve() {
        return DaysToReserve;
    }

    public void setDaysToReserve(int daysToReserve) {
        DaysToReserve = daysToReserve;
    }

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
