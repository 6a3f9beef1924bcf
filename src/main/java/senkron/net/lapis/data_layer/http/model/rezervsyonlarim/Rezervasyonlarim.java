/*
 * Models one reservation and serves it to code typed against RezervasyonlarimModel. Server values
 * are stored as given, and calculateTimeStringForScreen builds reservationsDateTime from
 * BaslangicSaati and BitisSaati through BaseDate, so it must run after both are set and before
 * that string is read. getId returns PlanSatisID. equals and hashCode cover every field declared
 * in this class, including reservationsDateTime and isCurrent, so recomputing the formatted string
 * or toggling isCurrent changes both equality and the hash. isEqual simply delegates to equals.
 */
package senkron.net.lapis.data_layer.http.model.rezervsyonlarim;

import senkron.net.lapis.application.reservasyonmodule.models.RezervasyonlarimModel;
import senkron.net.lapis.data_layer.database.model.LapisBaseModel;
import senkron.net.lapis.data_layer.http.model.BaseObject;
import senkron.net.lapis.util.BaseDate;

/**
 * Identity and equality differ: two objects with the same PlanSatisID have the same getId, yet
 * equals returns false for them if any other field differs.
 */
public class Rezervasyonlarim extends BaseObject implements RezervasyonlarimModel {

    public int PlanID;
    /**
     * Private, yet returned by getId, so it acts as this model's id, and it is reachable otherwise
     * only through its accessors.
     */
    private int PlanSatisID;
    private int SubeID;
    public String SubeAdi;
    public int HizmetID;
    public String HizmetAdi;
    /**
     * Raw string handed to the BaseDate constructor in calculateTimeStringForScreen, so it must be
     * in a form BaseDate accepts before that method is called.
     */
    public String BaslangicSaati;
    public String BitisSaati;
    public String ServisVerenPersonelAdiSoyadi;
    private int TesisID;
    private String TesisAdi;
    private int MekanID;
    private String MekanAdi;
    private int PlanSatisDurumuID;
    private String PlanSatisDurumuAdi;
    public int PersonelSayisi;
    /**
     * The three Use* flags are primitive booleans that default to false, and each takes part in
     * equals and hashCode.
     */
    private boolean UseTakvimeGore;
    private boolean UsePersoneleGore;
    private boolean UseMekanaGore;

    /**
     * Builds the formatted string as the start's getDateTimeString, a spaced hyphen, then the
     * end's getTimeString; if those return "A" and "B", the value is "A - B", and the end's date
     * part is not included.
     */
    public void calculateTimeStringForScreen(){
        BaseDate startDate=new BaseDate(BaslangicSaati);
        BaseDate endDate=new BaseDate(BitisSaati);

        // This overwrites any value set earlier through setReservationsDateTime, and because this
        // field feeds equals and hashCode, calling it on an object already held as a HashSet
        // element or HashMap key makes later lookups for it fail.
        reservationsDateTime= String.format("%s - %s",startDate.getDateTimeString(),endDate.getTimeString());
    }

    public boolean isUseTakvimeGore() {
        return UseTakvimeGore;
    }

    public void setUseTakvimeGore(boolean useTakvimeGore) {
        UseTakvimeGore = useTakvimeGore;
    }

    public boolean isUsePersoneleGore() {
        return UsePersoneleGore;
    }

    public void setUsePersoneleGore(boolean usePersoneleGore) {
        UsePersoneleGore = usePersoneleGore;
    }

    public boolean isUseMekanaGore() {
        return UseMekanaGore;
    }

    public void setUseMekanaGore(boolean useMekanaGore) {
        UseMekanaGore = useMekanaGore;
    }

    public int getSubeID() {
        return SubeID;
    }
    public void setSubeID(int subeID) {
        SubeID = subeID;
    }
    public int getPlanID() {
        return PlanID;
    }
    public void setPlanID(int planID) {
        PlanID = planID;
    }
    public int getPlanSatisID() {
        return PlanSatisID;
    }
    public void setPlanSatisID(int planSatisID) {
        PlanSatisID = planSatisID;
    }
    public String getSubeAdi() {
        return SubeAdi;
    }
    public void setSubeAdi(String subeAdi) {
        SubeAdi = subeAdi;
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
    public String getServisVerenPersonelAdiSoyadi() {
        return ServisVerenPersonelAdiSoyadi;
    }
    public void setServisVerenPersonelAdiSoyadi(String servisVerenPersonelAdiSoyadi) {
        ServisVerenPersonelAdiSoyadi = servisVerenPersonelAdiSoyadi;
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
    public int getPlanSatisDurumuID() {
        return PlanSatisDurumuID;
    }
    public void setPlanSatisDurumuID(int planSatisDurumuID) {
        PlanSatisDurumuID = planSatisDurumuID;
    }
    public String getPlanSatisDurumuAdi() {
        return PlanSatisDurumuAdi;
    }
    public void setPlanSatisDurumuAdi(String planSatisDurumuAdi) {
        PlanSatisDurumuAdi = planSatisDurumuAdi;
    }
    public int getPersonelSayisi() {
        return PersonelSayisi;
    }
    public void setPersonelSayisi(int personelSayisi) {
        PersonelSayisi = personelSayisi;
    }

    /**
     * A plain flag that is not derived from any date here; it changes only through setCurrent and
     * is included in equals and hashCode.
     */
    private boolean isCurrent;

    /**
     * Stays null until calculateTimeStringForScreen or setReservationsDateTime assigns it.
     */
    private String reservationsDateTime;

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public String getReservationsDateTime() {
        return reservationsDateTime;
    }

    public void setReservationsDateTime(String reservationsDateTime) {
        this.reservationsDateTime = reservationsDateTime;
    }

    /**
     * Returns PlanSatisID rather than PlanID, so two reservations under the same PlanID still get
     * distinct ids as long as their PlanSatisID values differ.
     */
    @Override
    public int getId() {
        return PlanSatisID;
    }

    /**
     * Delegates to equals, so an argument that is not a Rezervasyonlarim, including null, makes
     * this return false.
     */
    @Override
    public boolean isEqual(LapisBaseModel obj) {
        return this.equals(obj);
    }

    /**
     * Checks reference identity first, then the type, then the primitive fields before the
     * strings, so cheap mismatches return early; a subclass instance passes the instanceof check
     * and can compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }

        // instanceof also rejects null, so equals(null) returns false without a separate null
        // check.
        if (!(o instanceof Rezervasyonlarim)) {
            return false;
        }

        Rezervasyonlarim that = (Rezervasyonlarim) o;

        if (PlanID != that.PlanID){
            return false;
        }

        if (PlanSatisID != that.PlanSatisID){
            return false;
        }

        if (SubeID != that.SubeID){
            return false;
        }

        if (HizmetID != that.HizmetID){
            return false;
        }

        if (TesisID != that.TesisID){
            return false;
        }

        if (MekanID != that.MekanID){
            return false;
        }

        if (PlanSatisDurumuID != that.PlanSatisDurumuID){
            return false;
        }

        if (PersonelSayisi != that.PersonelSayisi){
            return false;
        }

        if (isCurrent != that.isCurrent){
            return false;
        }

        if (UseTakvimeGore != that.UseTakvimeGore){
            return false;
        }

        if (UsePersoneleGore != that.UsePersoneleGore){
            return false;
        }

        if (UseMekanaGore != that.UseMekanaGore){
            return false;
        }

        // Null-safe comparison: when this side is null, the other must be null too; otherwise
        // case-sensitive String.equals decides.
        if (SubeAdi != null ? !SubeAdi.equals(that.SubeAdi) : that.SubeAdi != null){
            return false;
        }

        if (HizmetAdi != null ? !HizmetAdi.equals(that.HizmetAdi) : that.HizmetAdi != null){
            return false;
        }

        if (BaslangicSaati != null ? !BaslangicSaati.equals(that.BaslangicSaati) : that.BaslangicSaati != null){
            return false;
        }

        if (BitisSaati != null ? !BitisSaati.equals(that.BitisSaati) : that.BitisSaati != null){
            return false;
        }

        if (ServisVerenPersonelAdiSoyadi != null ? !ServisVerenPersonelAdiSoyadi.equals(that.ServisVerenPersonelAdiSoyadi) : that.ServisVerenPersonelAdiSoyadi != null){
            return false;
        }

        if (TesisAdi != null ? !TesisAdi.equals(that.TesisAdi) : that.TesisAdi != null){
            return false;
        }

        if (MekanAdi != null ? !MekanAdi.equals(that.MekanAdi) : that.MekanAdi != null){
            return false;
        }

        if (PlanSatisDurumuAdi != null ? !PlanSatisDurumuAdi.equals(that.PlanSatisDurumuAdi) : that.PlanSatisDurumuAdi != null){
            return false;
        }

        // The final check is negated into the return value, so it yields true only when both
        // reservationsDateTime values are null or equal.
        return !(reservationsDateTime != null ? !reservationsDateTime.equals(that.reservationsDateTime) : that.reservationsDateTime != null);

    }

    /**
     * Folds the same 21 fields that equals compares, using the multiplier 31, with null strings
     * contributing 0 and booleans contributing 1 or 0, so objects equal under equals get equal
     * hashes. Overflow wraps silently, and the order differs from equals, which does not matter
     * because only the set of fields must match.
     */
    @Override
    public int hashCode() {
        // Seeded with PlanID rather than a constant; for example, PlanID 5 and PlanSatisID 7 give
        // 31*5+7 = 162 after the next step.
        int result = PlanID;

        result = 31 * result + PlanSatisID;

        result = 31 * result + SubeID;

        result = 31 * result + (SubeAdi != null ? SubeAdi.hashCode() : 0);

        result = 31 * result + HizmetID;

        result = 31 * result + (HizmetAdi != null ? HizmetAdi.hashCode() : 0);

        result = 31 * result + (BaslangicSaati != null ? BaslangicSaati.hashCode() : 0);

        result = 31 * result + (BitisSaati != null ? BitisSaati.hashCode() : 0);

        result = 31 * result + (ServisVerenPersonelAdiSoyadi != null ? ServisVerenPersonelAdiSoyadi.hashCode() : 0);

        result = 31 * result + TesisID;

        result = 31 * result + (TesisAdi != null ? TesisAdi.hashCode() : 0);

        result = 31 * result + MekanID;

        result = 31 * result + (MekanAdi != null ? MekanAdi.hashCode() : 0);

        result = 31 * result + PlanSatisDurumuID;

        result = 31 * result + (PlanSatisDurumuAdi != null ? PlanSatisDurumuAdi.hashCode() : 0);

        result = 31 * result + PersonelSayisi;

        // Including the formatted string means the hash changes whenever
        // calculateTimeStringForScreen or setReservationsDateTime assigns a different value.
        result = 31 * result + (reservationsDateTime != null ? reservationsDateTime.hashCode() : 0);

        // Each boolean adds 1 when true and 0 when false, so flipping isCurrent from false to true
        // raises the hash before this step by 1 and then multiplies that change through the
        // remaining steps.
        result = 31 * result + (isCurrent ? 1 : 0);

        result = 31 * result + (UseTakvimeGore ? 1 : 0);

        result = 31 * result + (UsePersoneleGore ? 1 : 0);

        result = 31 * result + (UseMekanaGore ? 1 : 0);

        return result;
    }
}
