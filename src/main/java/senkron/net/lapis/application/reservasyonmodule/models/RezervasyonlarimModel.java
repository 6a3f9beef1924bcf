/*
 * Adds nothing to LapisBaseModel, so it only tags the types that implement it.
 */
package senkron.net.lapis.application.reservasyonmodule.models;

import senkron.net.lapis.data_layer.database.model.LapisBaseModel;

public interface RezervasyonlarimModel extends LapisBaseModel{
}
