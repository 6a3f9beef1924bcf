/*
 * Carries one record made of two int ids and four strings, exposed both as public fields and
 * through getters and setters that only copy the value.
 */
package senkron.net.lapis.data_layer.http.model.diet;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class MusteriDiyetleri extends BaseObject {
    public int DiyetID;
    /**
     * Start and end dates are plain strings; nothing here parses them or checks that the end date
     * follows the start date.
     */
    public String DiyetBaslangicTarihi;
    public String DiyetBitisTarihi;
    public String DiyetAdi;
    /**
     * MusteriDiyetDurumID and DurumAdi are separate fields with no code keeping them consistent,
     * so setting one leaves the other unchanged.
     */
    public int MusteriDiyetDurumID;
    public String DurumAdi;

    public int getDiyetID() {
        return DiyetID;
    }

    public void setDiyetID(int diyetID) {
        DiyetID = diyetID;
    }

    public String getDiyetBaslangicTarihi() {
        return DiyetBaslangicTarihi;
    }

    public void setDiyetBaslangicTarihi(String diyetBaslangicTarihi) {
        DiyetBaslangicTarihi = diyetBaslangicTarihi;
    }

    public String getDiyetBitisTarihi() {
        return DiyetBitisTarihi;
    }

    public void setDiyetBitisTarihi(String diyetBitisTarihi) {
        DiyetBitisTarihi = diyetBitisTarihi;
    }

    public String getDiyetAdi() {
        return DiyetAdi;
    }

    public void setDiyetAdi(String diyetAdi) {
        DiyetAdi = diyetAdi;
    }

    public int getMusteriDiyetDurumID() {
        return MusteriDiyetDurumID;
    }

    public void setMusteriDiyetDurumID(int musteriDiyetDurumID) {
        MusteriDiyetDurumID = musteriDiyetDurumID;
    }

    public String getDurumAdi() {
        return DurumAdi;
    }

    public void setDurumAdi(String durumAdi) {
        DurumAdi = durumAdi;
    }
}
