/*
 * Read-only view of one body measurement record: its date plus weight, fat ratio and component
 * weights, all as strings.
 */
package senkron.net.lapis.application.olcummodule.models;

import senkron.net.lapis.data_layer.database.model.LapisBaseModel;

public interface OlcumModel extends LapisBaseModel {
    String getOlcumTarihi();
    String getAgirlik();
    String getYagOrani();
    String getSiviAgirligi();
    String getYagAgirligi();
    String getKasAgirligi();
    String getYagDisiAgirlik();
}
