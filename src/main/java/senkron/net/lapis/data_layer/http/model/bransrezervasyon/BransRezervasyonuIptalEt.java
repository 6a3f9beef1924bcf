/*
 * Holds a boolean result and its message. The message field is named SonucMesaji, while
 * BransRezervasyonuYap uses SonucMesaj, so the two responses expect different JSON keys.
 */
package senkron.net.lapis.data_layer.http.model.bransrezervasyon;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class BransRezervasyonuIptalEt extends BaseObject {

    public boolean Sonuc;
    public String SonucMesaji;

    public boolean isSonuc() {
        return Sonuc;
    }

    public void setSonuc(boolean sonuc) {
        Sonuc = sonuc;
    }

    public String getSonucMesaji() {
        return SonucMesaji;
    }

    public void setSonucMesaji(String sonucMesaji) {
        SonucMesaji = sonucMesaji;
    }

}
