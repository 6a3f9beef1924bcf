/*
 * Describes one detail line of a member program as a BaseObject subclass. Its public capitalized
 * fields are each mirrored by a getter and setter that read or assign that same field.
 * UyeProgramDetayID, UyeProgramID and HareketID are primitive ints that read 0 when unset, whereas
 * SetID, KasGrupID, ZeminID and Sira are boxed Integers that can be null. SetNO, Tekrar, Agirlik,
 * Tempo and the *Arasi and SetSonrasi values are strings, so no numeric parsing or range checks
 * happen here. Each ID field sits beside a name string, and nothing keeps the two consistent.
 */
package senkron.net.lapis.data_layer.http.model.programlar;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class UyeProgramDetay extends BaseObject{

    /**
     * Primitive, so a missing value cannot be told apart from an explicit 0.
     */
    public int UyeProgramDetayID;
    public int UyeProgramID;
    public String Hareket;
    public int HareketID;
    /**
     * Kept as a String, so any ordering by this value is lexical; for example, "10" sorts before
     * "2".
     */
    public String SetNO;
    public String Tekrar;
    public String MakinaNo;
    public String Agirlik;
    public String Ayar;
    public String Tempo;
    public String SetArasi;
    public String SetSonrasi;
    public String EgzersizArasi;
    /**
     * Boxed, so it may be null, and unboxing it without a check throws NullPointerException;
     * SetAdi is set independently of it.
     */
    public Integer SetID;
    public String SetAdi;
    public String DetayAciklama;
    /**
     * Nullable like SetID, and the KasGrubu string is assigned separately with no link enforced
     * between them.
     */
    public Integer KasGrupID;
    public String KasGrubu;
    /**
     * Also nullable, and Zemin is stored separately from it.
     */
    public Integer ZeminID;
    public String Zemin;
    /**
     * A comparator that unboxes this ordering value must handle null first, or it throws
     * NullPointerException.
     */
    public Integer Sira;

    /**
     * A free string, with no set of allowed values enforced here.
     */
    public String Gun;

    /**
     * Stored unchecked, so it may be null or empty.
     */
    public String VideoUrl;

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getSetAdi() {
        return SetAdi;
    }

    public void setSetAdi(String setAdi) {
        SetAdi = setAdi;
    }

    public int getUyeProgramDetayID() {
        return UyeProgramDetayID;
    }

    public void setUyeProgramDetayID(int uyeProgramDetayID) {
        UyeProgramDetayID = uyeProgramDetayID;
    }

    public int getUyeProgramID() {
        return UyeProgramID;
    }

    public void setUyeProgramID(int uyeProgramID) {
        UyeProgramID = uyeProgramID;
    }

    public String getGun() {
        return Gun;
    }

    public void setGun(String gun) {
        Gun = gun;
    }

    public Integer getSira() {
        return Sira;
    }

    public void setSira(Integer sira) {
        Sira = sira;
    }

    public int getHareketID() {
        return HareketID;
    }

    public void setHareketID(int hareketID) {
        HareketID = hareketID;
    }

    public String getHareket() {
        return Hareket;
    }

    public void setHareket(String hareket) {
        Hareket = hareket;
    }

    public String getSetNO() {
        return SetNO;
    }

    public void setSetNO(String setNO) {
        SetNO = setNO;
    }

    public String getTekrar() {
        return Tekrar;
    }

    public void setTekrar(String tekrar) {
        Tekrar = tekrar;
    }

    public String getMakinaNo() {
        return MakinaNo;
    }

    public void setMakinaNo(String makinaNo) {
        MakinaNo = makinaNo;
    }

    public String getAgirlik() {
        return Agirlik;
    }

    public void setAgirlik(String agirlik) {
        Agirlik = agirlik;
    }

    public String getAyar() {
        return Ayar;
    }

    public void setAyar(String ayar) {
        Ayar = ayar;
    }

    public String getTempo() {
        return Tempo;
    }

    public void setTempo(String tempo) {
        Tempo = tempo;
    }

    public String getSetArasi() {
        return SetArasi;
    }

    public void setSetArasi(String setArasi) {
        SetArasi = setArasi;
    }

    public String getSetSonrasi() {
        return SetSonrasi;
    }

    public void setSetSonrasi(String setSonrasi) {
        SetSonrasi = setSonrasi;
    }

    public String getEgzersizArasi() {
        return EgzersizArasi;
    }

    public void setEgzersizArasi(String egzersizArasi) {
        EgzersizArasi = egzersizArasi;
    }

    public Integer getSetID() {
        return SetID;
    }

    public void setSetID(Integer setID) {
        SetID = setID;
    }

    public String getDetayAciklama() {
        return DetayAciklama;
    }

    public void setDetayAciklama(String detayAciklama) {
        DetayAciklama = detayAciklama;
    }

    public Integer getKasGrupID() {
        return KasGrupID;
    }

    public void setKasGrupID(Integer kasGrupID) {
        KasGrupID = kasGrupID;
    }

    public String getKasGrubu() {
        return KasGrubu;
    }

    public void setKasGrubu(String kasGrubu) {
        KasGrubu = kasGrubu;
    }

    public Integer getZeminID() {
        return ZeminID;
    }

    public void setZeminID(Integer zeminID) {
        ZeminID = zeminID;
    }

    public String getZemin() {
        return Zemin;
    }

    public void setZemin(String zemin) {
        Zemin = zemin;
    }
}
