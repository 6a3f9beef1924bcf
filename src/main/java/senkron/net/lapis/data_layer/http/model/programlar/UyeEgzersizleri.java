/*
 * Carries one exercise row of a program as a BaseObject subclass. Every field is public and also
 * mirrored by a getter and setter pair, so callers may use either route and see the same value.
 * The ID fields are primitive ints that read 0 when unset, while Sira and Sure are boxed Integers
 * that may stay null. Values such as Hiz, Egim and NabizAraligi are held as free strings with no
 * parsing or range checks.
 */
package senkron.net.lapis.data_layer.http.model.programlar;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class UyeEgzersizleri extends BaseObject{

    /**
     * Direct field access and the accessors stay in step only because each setter assigns this
     * same capitalized field.
     */
    public int UyeEgzersizID;
    public int UyeID;
    public int UyeProgramID;
    public String Program;
    public String Aciklama;
    public String Gun;
    /**
     * Boxed, so an absent value stays null, and unboxing it into an int without a null check
     * throws NullPointerException.
     */
    public Integer Sira;
    public String Hiz;
    public String Egim;
    /**
     * May be null like Sira, so any arithmetic on it needs a null check first.
     */
    public Integer Sure;
    public String NabizAraligi;
    public int EgzersizID;
    public String EgzersizAdi;

    /**
     * Held as given, and nothing here checks that it is non-empty or well formed.
     */
    public String VideoUrl;

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public int getUyeEgzersizID() {
        return UyeEgzersizID;
    }

    public void setUyeEgzersizID(int uyeEgzersizID) {
        UyeEgzersizID = uyeEgzersizID;
    }

    public int getUyeID() {
        return UyeID;
    }

    public void setUyeID(int uyeID) {
        UyeID = uyeID;
    }

    public int getUyeProgramID() {
        return UyeProgramID;
    }

    public void setUyeProgramID(int uyeProgramID) {
        UyeProgramID = uyeProgramID;
    }

    public String getProgram() {
        return Program;
    }

    public void setProgram(String program) {
        Program = program;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public void setAciklama(String aciklama) {
        Aciklama = aciklama;
    }

    public Integer getSira() {
        return Sira;
    }

    public void setSira(Integer sira) {
        Sira = sira;
    }

    public String getGun() {
        return Gun;
    }

    public void setGun(String gun) {
        Gun = gun;
    }

    public String getEgim() {
        return Egim;
    }

    public void setEgim(String egim) {
        Egim = egim;
    }

    public Integer getSure() {
        return Sure;
    }

    public void setSure(Integer sure) {
        Sure = sure;
    }

    public String getHiz() {
        return Hiz;
    }

    public void setHiz(String hiz) {
        Hiz = hiz;
    }

    public String getNabizAraligi() {
        return NabizAraligi;
    }

    public void setNabizAraligi(String nabizAraligi) {
        NabizAraligi = nabizAraligi;
    }

    public int getEgzersizID() {
        return EgzersizID;
    }

    public void setEgzersizID(int egzersizID) {
        EgzersizID = egzersizID;
    }

    public String getEgzersizAdi() {
        return EgzersizAdi;
    }

    public void setEgzersizAdi(String egzersizAdi) {
        EgzersizAdi = egzersizAdi;
    }
}
