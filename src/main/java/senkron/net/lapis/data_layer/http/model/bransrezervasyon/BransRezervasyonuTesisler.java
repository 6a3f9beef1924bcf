/*
 * Holds settings for one facility: the slot size for the reservation screen, its ID and name, and
 * how many days ahead a reservation may be made. All four are public fields with accessors, mapped
 * by exact field name. The int fields default to 0 when the JSON leaves them out.
 */
package senkron.net.lapis.data_layer.http.model.bransrezervasyon;

import senkron.net.lapis.data_layer.http.model.BaseObject;

/**
 *  Bransli Rezervasyon Sistemi
 */
public class BransRezervasyonuTesisler extends BaseObject {

    // Rezervasyon Ekraninda Her Bir Slot'da ki Zaman dilimi
    public int RezervasyonEkraniZamanDilimi;

    public int TesisID;
    public String TesisAdi;

    public int IleriTarihliRezervasyonYapilabilecekGunSayisi;

    public int getRezervasyonEkraniZamanDilimi() {

        return RezervasyonEkraniZamanDilimi;
    }

    public void setRezervasyonEkraniZamanDilimi(int rezervasyonEkraniZamanDilimi) {

        RezervasyonEkraniZamanDilimi = rezervasyonEkraniZamanDilimi;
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

    public int getIleriTarihliRezervasyonYapilabilecekGunSayisi() {

        return IleriTarihliRezervasyonYapilabilecekGunSayisi;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would only overwrite the parameter.
     */
    public void setIleriTarihliRezervasyonYapilabilecekGunSayisi(int IleriTarihliRezervasyonYapilabilecekGunSayisi) {

        this.IleriTarihliRezervasyonYapilabilecekGunSayisi = IleriTarihliRezervasyonYapilabilecekGunSayisi;
    }

}
