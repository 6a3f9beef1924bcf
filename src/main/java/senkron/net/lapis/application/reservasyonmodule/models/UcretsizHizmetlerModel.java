/*
 * Getter contract on top of LapisBaseModel: an integer id, a name, the integer from getSure and
 * the string from getServisKurali.
 */
package senkron.net.lapis.application.reservasyonmodule.models;

import senkron.net.lapis.data_layer.database.model.LapisBaseModel;

public interface UcretsizHizmetlerModel extends LapisBaseModel{

    int getHizmetID();
    String getHizmetAdi();
    int getSure();
    String getServisKurali();
}
