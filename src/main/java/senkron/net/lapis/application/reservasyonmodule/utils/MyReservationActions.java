/*
 * Callback contract for acting on one Rezervasyonlarim record: cancel it, update it or show its
 * detail.
 */
package senkron.net.lapis.application.reservasyonmodule.utils;

import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.Rezervasyonlarim;

public interface MyReservationActions {
    void cancel(Rezervasyonlarim rezervasyonlarim);
    void update(Rezervasyonlarim rezervasyonlarim);
    void showDetail(Rezervasyonlarim rezervasyonlarim);
}
