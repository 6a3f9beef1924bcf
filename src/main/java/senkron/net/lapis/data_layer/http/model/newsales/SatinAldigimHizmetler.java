/*
 * Implements AldigimHizmetlerModel over seven fields so the record can be used wherever that
 * interface is expected. getId returns HizmetID, and isEqual defers to equals, which compares all
 * seven fields. hashCode mixes the same seven fields, so equal objects get equal hashes.
 */
package senkron.net.lapis.data_layer.http.model.newsales;

import senkron.net.lapis.application.reservasyonmodule.models.AldigimHizmetlerModel;
import senkron.net.lapis.data_layer.database.model.LapisBaseModel;
import senkron.net.lapis.data_layer.http.model.BaseObject;

public class SatinAldigimHizmetler extends BaseObject implements AldigimHizmetlerModel {
    public int HizmetID;
    public String HizmetAdi;
    /**
     * HizmetAdedi and the three flags are private, so unlike the public fields they are reachable
     * only through the accessors or by reflection.
     */
    private int HizmetAdedi;
    public int PersonelSayisi;
    private boolean UseTakvimeGore;
    private boolean UsePersoneleGore;
    private boolean UseMekanaGore;

    @Override
    public boolean isUseTakvimeGore() {
        return UseTakvimeGore;
    }

    public void setUseTakvimeGore(boolean useTakvimeGore) {
        UseTakvimeGore = useTakvimeGore;
    }

    @Override
    public boolean isUsePersoneleGore() {
        return UsePersoneleGore;
    }

    public void setUsePersoneleGore(boolean usePersoneleGore) {
        UsePersoneleGore = usePersoneleGore;
    }

    @Override
    public boolean isUseMekanaGore() {
        return UseMekanaGore;
    }

    public void setUseMekanaGore(boolean useMekanaGore) {
        UseMekanaGore = useMekanaGore;
    }

    @Override
    public int getHizmetID() {
        return HizmetID;
    }

    public void setHizmetID(int hizmetID) {
        HizmetID = hizmetID;
    }

    @Override
    public String getHizmetAdi() {
        return HizmetAdi;
    }

    public void setHizmetAdi(String hizmetAdi) {
        HizmetAdi = hizmetAdi;
    }

    @Override
    public int getHizmetAdedi() {
        return HizmetAdedi;
    }

    public void setHizmetAdedi(int hizmetAdedi) {
        HizmetAdedi = hizmetAdedi;
    }

    @Override
    public int getPersonelSayisi() {
        return PersonelSayisi;
    }

    public void setPersonelSayisi(int personelSayisi) {
        PersonelSayisi = personelSayisi;
    }

    /**
     * The interface id is HizmetID alone. Two records for the same HizmetID with different counts
     * or flags therefore share an id yet are not equal.
     */
    @Override
    public int getId() {
        return HizmetID;
    }

    @Override
    public boolean isEqual(LapisBaseModel other) {
        return equals(other);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof rather than a class comparison lets a subclass instance compare equal
        // to this class on the same fields.
        if (!(o instanceof SatinAldigimHizmetler)) return false;

        SatinAldigimHizmetler that = (SatinAldigimHizmetler) o;

        if (HizmetID != that.HizmetID) return false;
        if (HizmetAdedi != that.HizmetAdedi) return false;
        if (PersonelSayisi != that.PersonelSayisi) return false;
        if (UseTakvimeGore != that.UseTakvimeGore) return false;
        if (UsePersoneleGore != that.UsePersoneleGore) return false;
        if (UseMekanaGore != that.UseMekanaGore) return false;
        // HizmetAdi is compared null-safely: two nulls match, while a null and a non-null value do
        // not.
        return HizmetAdi != null ? HizmetAdi.equals(that.HizmetAdi) : that.HizmetAdi == null;

    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them, multiplying by 31 at each step;
        // for example, HizmetID 5 and a null HizmetAdi give 5*31+0 = 155 before HizmetAdedi is
        // added. A field added to equals must be added here too, or equal objects could hash
        // differently.
        int result = HizmetID;
        result = 31 * result + (HizmetAdi != null ? HizmetAdi.hashCode() : 0);
        result = 31 * result + HizmetAdedi;
        result = 31 * result + PersonelSayisi;
        result = 31 * result + (UseTakvimeGore ? 1 : 0);
        result = 31 * result + (UsePersoneleGore ? 1 : 0);
        result = 31 * result + (UseMekanaGore ? 1 : 0);
        return result;
    }
}
