/*
 * Holds a boolean result and a message in public fields named Sonuc and SonucMesaj, which Gson
 * fills by exact name.
 */
package senkron.net.lapis.data_layer.http.model.bransrezervasyon;

import senkron.net.lapis.data_layer.http.model.BaseObject;

/**
 * Silences the IDE's field-can-be-local inspection only; it has no effect at runtime.
 */
@SuppressWarnings("FieldCanBeLocal")
public class BransRezervasyonuYap extends BaseObject {

    public boolean Sonuc;
    public String SonucMesaj;

    public boolean isSonuc() {
        return Sonuc;
    }

    public void setSonuc(boolean sonuc) {
        Sonuc = sonuc;
    }

    public String getSonucMesaj() {
        return SonucMesaj;
    }

    public void setSonucMesaj(String sonucMesaj) {
        SonucMesaj = sonucMesaj;
    }

}
