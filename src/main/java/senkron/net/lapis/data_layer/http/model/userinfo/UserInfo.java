/*
 * Holds a user profile: name and contact details, membership, balances, fees and branch, almost
 * all kept as strings behind getter and setter pairs. Three setters, for the full name, branch ID
 * and branch name, also write their value into the LapisStore singleton under fixed keys, so
 * filling this object through those setters updates shared store state readable elsewhere. Since
 * the fields are private and the store write lives only in those setters, the store only tracks
 * values that pass through them, and each later call overwrites the stored entry.
 */
package senkron.net.lapis.data_layer.http.model.userinfo;

import android.util.Log;

import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.model.BaseObject;

public class UserInfo extends BaseObject {


    /**
     * Mirrored into LapisStore by its setter; the other personal and contact fields stay local to
     * this object.
     */
    private String adiSoyadi;

    private String meslek;

    private String sporDanismaniAdiSoyadi;

    private String uyelikDanismaniAdiSoyadi;

    private String cepTel;

    private String evTel;

    private String email;

    /**
     * Dates such as dogumTarihi and ekSureliBitisTarihi are stored as unparsed strings.
     */
    private String dogumTarihi;

    private String cinsiyet;

    private String adres;

    private String isAdresi;

    private String isTel;

    /**
     * Balances, overdue amount and fees are strings rather than numbers; no parsing or formatting
     * happens here, so any arithmetic needs the caller to convert them and cope with null or
     * non-numeric text.
     */
    private String krediBakiye;

    private String uyelikBakiye;

    private String bonusBakiye;

    private String ekstraBakiye;

    private String gecikenTutar;

    private String uyelikTipi;

    private String musteriKodu;

    /**
     * Age is kept as a string, not computed from dogumTarihi.
     */
    private String yas;

    private String ekSureliBitisTarihi;

    /**
     * A count held as a string, so it is not incremented or checked here.
     */
    private String kalanMisafirSayisi;

    private String sonUyelik;

    /**
     * The only int field; it reads 0 until setSubeId runs, and only that call stores it in
     * LapisStore.
     */
    private int subeId;

    private String girisUcreti;

    private String subeAdi;

    private String yenilemeUcreti;

    private String uyelikSozlesmesiDurumu;


    /**
     * Like most setters here this only assigns the field; just the name, branch ID and branch name
     * setters also touch LapisStore.
     */
    public String getUyelikSozlesmesiDurumu() {
        return uyelikSozlesmesiDurumu;
    }

    public void setUyelikSozlesmesiDurumu(String uyelikSozlesmesiDurumu) {
        this.uyelikSozlesmesiDurumu = uyelikSozlesmesiDurumu;
    }

    public String getSonUyelik() {
        return sonUyelik;
    }

    public void setSonUyelik(String sonUyelik) {
        this.sonUyelik = sonUyelik;
    }


    public String getYas() {
        return yas;
    }

    public void setYas(String yas) {
        this.yas = yas;
    }


    public String getSubeAdi() {
        return subeAdi;
    }

    /**
     * The store write comes before the field assignment and passes the value unchanged, null
     * included, under the key USER_SUBE_ADI.
     */
    public void setSubeAdi(String subeAdi) {
        LapisStore.getInstance().put("USER_SUBE_ADI",subeAdi);
        this.subeAdi = subeAdi;
    }


    public int getSubeId() {
        return subeId;
    }

    /**
     * Stores the int under MUSTERI_SUBE_ID_VALUE before assigning the field, so the store and this
     * object hold the same branch ID after the call.
     */
    public void setSubeId(int subeId) {
        LapisStore.getInstance().put("MUSTERI_SUBE_ID_VALUE",subeId);
        this.subeId = subeId;
    }

    public String getGirisUcreti() {
        return girisUcreti;
    }

    public void setGirisUcreti(String girisUcreti) {
        this.girisUcreti = girisUcreti;
    }

    public String getYenilemeUcreti() {
        return yenilemeUcreti;
    }

    public void setYenilemeUcreti(String yenilemeUcreti) {
        this.yenilemeUcreti = yenilemeUcreti;
    }

    public String getMusteriKodu() {
        return musteriKodu;
    }

    public void setMusteriKodu(String musteriKodu) {
        this.musteriKodu = musteriKodu;
    }

    public String getDogumTarihi() {
        return dogumTarihi;
    }

    public void setDogumTarihi(String dogumTarihi) {
        this.dogumTarihi = dogumTarihi;
    }


    public String getCepTel() {
        return cepTel;
    }

    public void setCepTel(String cepTel) {
        this.cepTel = cepTel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAdiSoyadi() {
        return adiSoyadi;
    }

    /**
     * Logs the incoming name at info level with tag check, then stores it under
     * KULLANICI_ADI_SOYADI and assigns the field; repeated calls overwrite the stored name, so the
     * last one wins.
     */
    public void setAdiSoyadi(String adiSoyadi) {
        Log.i("check" , "saving name:" + adiSoyadi);
        LapisStore.getInstance().put("KULLANICI_ADI_SOYADI",adiSoyadi);
        this.adiSoyadi = adiSoyadi;
    }

    public String getMeslek() {
        return meslek;
    }

    public void setMeslek(String meslek) {
        this.meslek = meslek;
    }

    public String getSporDanismaniAdiSoyadi() {
        return sporDanismaniAdiSoyadi;
    }

    public void setSporDanismaniAdiSoyadi(String sporDanismaniAdiSoyadi) {
        this.sporDanismaniAdiSoyadi = sporDanismaniAdiSoyadi;
    }

    public String getUyelikDanismaniAdiSoyadi() {
        return uyelikDanismaniAdiSoyadi;
    }

    public void setUyelikDanismaniAdiSoyadi(String uyelikDanismaniAdiSoyadi) {
        this.uyelikDanismaniAdiSoyadi = uyelikDanismaniAdiSoyadi;
    }

    public String getEvTel() {
        return evTel;
    }

    public void setEvTel(String evTel) {
        this.evTel = evTel;
    }

    public String getCinsiyet() {
        return cinsiyet;
    }

    public void setCinsiyet(String cinsiyet) {
        this.cinsiyet = cinsiyet;
    }

    public String getAdres() {
        return adres;
    }

    public void setAdres(String adres) {
        this.adres = adres;
    }

    public String getIsAdresi() {
        return isAdresi;
    }

    public void setIsAdresi(String isAdresi) {
        this.isAdresi = isAdresi;
    }

    public String getIsTel() {
        return isTel;
    }

    public void setIsTel(String isTel) {
        this.isTel = isTel;
    }

    public String getKrediBakiye() {
        return krediBakiye;
    }

    public void setKrediBakiye(String krediBakiye) {
        this.krediBakiye = krediBakiye;
    }

    public String getUyelikBakiye() {
        return uyelikBakiye;
    }

    public void setUyelikBakiye(String uyelikBakiye) {
        this.uyelikBakiye = uyelikBakiye;
    }

    public String getBonusBakiye() {
        return bonusBakiye;
    }

    public void setBonusBakiye(String bonusBakiye) {
        this.bonusBakiye = bonusBakiye;
    }

    public String getEkstraBakiye() {
        return ekstraBakiye;
    }

    public void setEkstraBakiye(String ekstraBakiye) {
        this.ekstraBakiye = ekstraBakiye;
    }

    public String getGecikenTutar() {
        return gecikenTutar;
    }

    public void setGecikenTutar(String gecikenTutar) {
        this.gecikenTutar = gecikenTutar;
    }

    public String getUyelikTipi() {
        return uyelikTipi;
    }

    public void setUyelikTipi(String uyelikTipi) {
        this.uyelikTipi = uyelikTipi;
    }

    public String getEkSureliBitisTarihi() {
        return ekSureliBitisTarihi;
    }

    public void setEkSureliBitisTarihi(String ekSureliBitisTarihi) {
        this.ekSureliBitisTarihi = ekSureliBitisTarihi;
    }

    /**
     * Returns the value exactly as last set, or null if never set.
     */
    public String getKalanMisafirSayisi() {
        return kalanMisafirSayisi;
    }

    public void setKalanMisafirSayisi(String kalanMisafirSayisi) {
        this.kalanMisafirSayisi = kalanMisafirSayisi;
    }

}
