/*
 * Carries one service entry (ID, name, duration and a rule string) and serves it through the
 * UcretsizHizmetlerModel getters, with setters to fill it in. getId reuses HizmetID as the model
 * identity and isEqual routes through equals. equals and hashCode read the same four fields, so
 * instances that compare equal also hash alike in sets and maps.
 */
package senkron.net.lapis.data_layer.http.model.rezervsyonlarim;

import senkron.net.lapis.application.reservasyonmodule.models.UcretsizHizmetlerModel;
import senkron.net.lapis.data_layer.database.model.LapisBaseModel;
import senkron.net.lapis.data_layer.http.model.BaseObject;

public class UcretsizHizmetler extends BaseObject implements UcretsizHizmetlerModel {
    public int HizmetID;
    public String HizmetAdi;
    public int Sure;
    public String ServisKurali;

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
    public int getSure() {
        return Sure;
    }

    public void setSure(int sure) {
        Sure = sure;
    }

    @Override
    public String getServisKurali() {
        return ServisKurali;
    }

    public void setServisKurali(String servisKurali) {
        ServisKurali = servisKurali;
    }

    /**
     * No separate id field exists; the identity reported to LapisBaseModel callers is HizmetID
     * itself.
     */
    @Override
    public int getId() {
        return HizmetID;
    }

    @Override
    public boolean isEqual(LapisBaseModel baseModel) {
        return equals(baseModel);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so isEqual(null) returns false instead of throwing.
        if (!(o instanceof UcretsizHizmetler)) return false;

        UcretsizHizmetler that = (UcretsizHizmetler) o;

        if (HizmetID != that.HizmetID) return false;
        if (Sure != that.Sure) return false;
        if (HizmetAdi != null ? !HizmetAdi.equals(that.HizmetAdi) : that.HizmetAdi != null)
            return false;
        return ServisKurali != null ? ServisKurali.equals(that.ServisKurali) : that.ServisKurali == null;

    }

    /**
     * Null strings add 0. Example with HizmetID 1, Sure 30 and both strings null: 1, then 31, then
     * 31*31+30 = 991, then 31*991 = 30721.
     */
    @Override
    public int hashCode() {
        int result = HizmetID;
        result = 31 * result + (HizmetAdi != null ? HizmetAdi.hashCode() : 0);
        result = 31 * result + Sure;
        result = 31 * result + (ServisKurali != null ? ServisKurali.hashCode() : 0);
        return result;
    }
}
