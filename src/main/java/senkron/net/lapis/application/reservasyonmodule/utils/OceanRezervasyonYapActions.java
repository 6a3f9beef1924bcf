/*
 * Two parameterless callbacks an implementer handles: onCallSube and onClose.
 */
package senkron.net.lapis.application.reservasyonmodule.utils;

public interface OceanRezervasyonYapActions  {
    void onCallSube();
    void onClose();
}
