/*
 * Single-method callback that hands an UcretsizHizmetlerModel to the implementer's makeRandevu
 * handler.
 */
package senkron.net.lapis.application.reservasyonmodule.utils;

import senkron.net.lapis.application.reservasyonmodule.models.UcretsizHizmetlerModel;

public interface UcretsizRezYapCallback {
    void makeRandevu(UcretsizHizmetlerModel model);
}
