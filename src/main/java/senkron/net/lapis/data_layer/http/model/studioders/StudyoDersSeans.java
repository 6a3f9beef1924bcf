/*
 * Holds one scheduled session: its own ID, an optional plan ID, lesson and class names, start and
 * end times, place, instructor and status, and an int PlanRengi. Each field is public and mirrored
 * by a getter and setter that pass values through unchanged. IDs come paired with display strings
 * (place, instructor, status), and nothing here keeps each pair consistent, so a caller that
 * changes one should change the other.
 */
package senkron.net.lapis.data_layer.http.model.studioders;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class StudyoDersSeans extends BaseObject {

    public int FixPlanlarStudyoSeansID;
    /**
     * The only boxed field, so it may be null while every int field defaults to 0; null is how an
     * absent plan ID can be told apart from 0.
     */
    public Integer FixPlanID;
    public String DersAdi;
    public String SinifAdi;
    /**
     * Times stay as unparsed strings; ordering or duration checks must happen where they are read.
     */
    public String BaslangicSaati;
    public String BitisSaati;
    public int MekanID;
    public String MekanAdi;
    public int EgitmenID;
    public String EgitmenAdiSoyadi;
    /**
     * SeansDurumuID and SeansDurumu are set independently; this class does not derive one from the
     * other.
     */
    public int SeansDurumuID;
    public String SeansDurumu;
    public int PlanRengi;

    public int getFixPlanlarStudyoSeansID() {
        return FixPlanlarStudyoSeansID;
    }

    public void setFixPlanlarStudyoSeansID(int fixPlanlarStudyoSeansID) {
        FixPlanlarStudyoSeansID = fixPlanlarStudyoSeansID;
    }

    /**
     * Returns the Integer as is; assigning a null result to an int unboxes it and throws
     * NullPointerException.
     */
    public Integer getFixPlanID() {
        return FixPlanID;
    }

    /**
     * Accepts null, which clears the plan ID.
     */
    public void setFixPlanID(Integer fixPlanID) {
        FixPlanID = fixPlanID;
    }

    public String getDersAdi() {
        return DersAdi;
    }

    public void setDersAdi(String dersAdi) {
        DersAdi = dersAdi;
    }

    public String getSinifAdi() {
        return SinifAdi;
    }

    public void setSinifAdi(String sinifAdi) {
        SinifAdi = sinifAdi;
    }

    public String getBaslangicSaati() {
        return BaslangicSaati;
    }

    public void setBaslangicSaati(String baslangicSaati) {
        BaslangicSaati = baslangicSaati;
    }

    public String getBitisSaati() {
        return BitisSaati;
    }

    public void setBitisSaati(String bitisSaati) {
        BitisSaati = bitisSaati;
    }

    public int getMekanID() {
        return MekanID;
    }

    public void setMekanID(int mekanID) {
        MekanID = mekanID;
    }

    public String getMekanAdi() {
        return MekanAdi;
    }

    public void setMekanAdi(String mekanAdi) {
        MekanAdi = mekanAdi;
    }

    public int getEgitmenID() {
        return EgitmenID;
    }

    public void setEgitmenID(int egitmenID) {
        EgitmenID = egitmenID;
    }

    public String getEgitmenAdiSoyadi() {
        return EgitmenAdiSoyadi;
    }

    public void setEgitmenAdiSoyadi(String egitmenAdiSoyadi) {
        EgitmenAdiSoyadi = egitmenAdiSoyadi;
    }

    public int getSeansDurumuID() {
        return SeansDurumuID;
    }

    public void setSeansDurumuID(int seansDurumuID) {
        SeansDurumuID = seansDurumuID;
    }

    public String getSeansDurumu() {
        return SeansDurumu;
    }

    public void setSeansDurumu(String seansDurumu) {
        SeansDurumu = seansDurumu;
    }

    public int getPlanRengi() {
        return PlanRengi;
    }

    public void setPlanRengi(int planRengi) {
        PlanRengi = planRengi;
    }
}
