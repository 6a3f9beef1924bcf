/*
 * Declares four reservation operations that an implementer provides. One takes an
 * AldigimHizmetlerModel, two act on an existing Rezervasyonlarim record, and one takes an
 * UcretsizHizmetlerModel.
 */
package senkron.net.lapis.application.reservasyonmodule.utils;

import senkron.net.lapis.application.reservasyonmodule.models.AldigimHizmetlerModel;
import senkron.net.lapis.application.reservasyonmodule.models.UcretsizHizmetlerModel;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.Rezervasyonlarim;

public interface IReservationActions {
    void MakeReservation(AldigimHizmetlerModel hizmet);
    void CancelReservation(Rezervasyonlarim rezervasyonlarim);
    void UpdateReservation(Rezervasyonlarim rezervasyonlarim);
    void TakeRandevu(UcretsizHizmetlerModel ucretsizHizmetlerModel);
}
