/*
 * Getter contract on top of LapisBaseModel: an integer id, two integer counts, a name and three
 * boolean flags.
 */
package senkron.net.lapis.application.reservasyonmodule.models;

import senkron.net.lapis.data_layer.database.model.LapisBaseModel;

public interface AldigimHizmetlerModel extends LapisBaseModel{
    int getHizmetID();
    int getHizmetAdedi();
    int getPersonelSayisi();
    String getHizmetAdi();
    boolean isUseTakvimeGore();
    boolean isUsePersoneleGore();
    boolean isUseMekanaGore();
}
