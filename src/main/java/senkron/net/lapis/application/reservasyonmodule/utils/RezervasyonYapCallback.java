/*
 * Single-method callback that passes a clicked AldigimHizmetlerModel to its implementer.
 */
package senkron.net.lapis.application.reservasyonmodule.utils;

import senkron.net.lapis.application.reservasyonmodule.models.AldigimHizmetlerModel;

public interface RezervasyonYapCallback {
    void onClick(AldigimHizmetlerModel hizmet);
}
