/*
 * Carries one message record as public fields, each also behind a plain getter and setter, so
 * reading either way gives the same value. getDate is the only method that computes anything: it
 * parses the MesajTarihi string through BaseDate on every call. Several fields look related but
 * are stored independently, and no code here keeps them in step.
 */
package senkron.net.lapis.data_layer.http.model.messages;

import java.util.Date;

import senkron.net.lapis.data_layer.http.model.BaseObject;
import senkron.net.lapis.util.BaseDate;

public class UyeMesajlari extends BaseObject {
    /**
     * The lowercase id field is separate from UyeMesajID; nothing here links the two, so each must
     * be set on its own.
     */
    public int id;
    public int UyeMesajID;
    public String Mesaj;
    public String MesajTarihi;
    /**
     * OkunmaDurumu and Okundumu are two independent strings; updating one does not touch the
     * other.
     */
    public String OkunmaDurumu;
    public String GonderenAdiSoyadi;
    public String Cinsiyet;
    public String MusteriKodu;
    public String AdiSoyadi;
    public int MusteriID;
    /**
     * OdaNo and OdaNumarasi are independent strings with their own accessors; setting one leaves
     * the other unchanged.
     */
    public String OdaNo;
    public String OdaNumarasi;
    public String MusteriGuid;
    /**
     * This is the Boolean wrapper, so it is null until set, and unboxing
     * getAileUyeleriGorebilsin() into a boolean would then throw.
     */
    public Boolean AileUyeleriGorebilsin;
    public String SubeAdi;
    public String Okundumu;
    /**
     * GecenZamanSuresi is stored as given, not derived from MesajTarihi, so it does not change as
     * time passes.
     */
    public String GecenZamanSuresi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUyeMesajID() {
        return UyeMesajID;
    }

    public void setUyeMesajID(int uyeMesajID) {
        UyeMesajID = uyeMesajID;
    }

    public String getMesaj() {
        return Mesaj;
    }

    public void setMesaj(String mesaj) {
        Mesaj = mesaj;
    }

    public String getMesajTarihi() {
        return MesajTarihi;
    }

    public void setMesajTarihi(String mesajTarihi) {
        MesajTarihi = mesajTarihi;
    }

    public String getOkunmaDurumu() {
        return OkunmaDurumu;
    }

    public void setOkunmaDurumu(String okunmaDurumu) {
        OkunmaDurumu = okunmaDurumu;
    }

    public String getGonderenAdiSoyadi() {
        return GonderenAdiSoyadi;
    }

    public void setGonderenAdiSoyadi(String gonderenAdiSoyadi) {
        GonderenAdiSoyadi = gonderenAdiSoyadi;
    }

    public String getMusteriKodu() {
        return MusteriKodu;
    }

    public void setMusteriKodu(String musteriKodu) {
        MusteriKodu = musteriKodu;
    }

    public String getCinsiyet() {
        return Cinsiyet;
    }

    public void setCinsiyet(String cinsiyet) {
        Cinsiyet = cinsiyet;
    }

    public String getAdiSoyadi() {
        return AdiSoyadi;
    }

    public void setAdiSoyadi(String adiSoyadi) {
        AdiSoyadi = adiSoyadi;
    }

    public String getOdaNumarasi() {
        return OdaNumarasi;
    }

    public void setOdaNumarasi(String odaNumarasi) {
        OdaNumarasi = odaNumarasi;
    }

    public int getMusteriID() {
        return MusteriID;
    }

    public void setMusteriID(int musteriID) {
        MusteriID = musteriID;
    }

    public String getOdaNo() {
        return OdaNo;
    }

    public void setOdaNo(String odaNo) {
        OdaNo = odaNo;
    }

    public String getMusteriGuid() {
        return MusteriGuid;
    }

    public void setMusteriGuid(String musteriGuid) {
        MusteriGuid = musteriGuid;
    }

    public Boolean getAileUyeleriGorebilsin() {
        return AileUyeleriGorebilsin;
    }

    public void setAileUyeleriGorebilsin(Boolean aileUyeleriGorebilsin) {
        AileUyeleriGorebilsin = aileUyeleriGorebilsin;
    }

    public String getSubeAdi() {
        return SubeAdi;
    }

    public void setSubeAdi(String subeAdi) {
        SubeAdi = subeAdi;
    }

    public String getOkundumu() {
        return Okundumu;
    }

    public void setOkundumu(String okundumu) {
        Okundumu = okundumu;
    }

    public String getGecenZamanSuresi() {
        return GecenZamanSuresi;
    }

    public void setGecenZamanSuresi(String gecenZamanSuresi) {
        GecenZamanSuresi = gecenZamanSuresi;
    }

    /**
     * Builds a new BaseDate from MesajTarihi on every call, so the result is never cached and
     * follows the field's current value. How a null or unparseable string is handled depends on
     * BaseDate.
     */
    public Date getDate() {
        return new BaseDate(MesajTarihi).getDate();
    }
}
