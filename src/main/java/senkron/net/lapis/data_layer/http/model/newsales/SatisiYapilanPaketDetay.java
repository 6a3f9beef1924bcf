/*
 * Pairs a ServisSayisi count with a ServisAdi name, each exposed as a public field and through a
 * getter and setter that only copy the value.
 */
package senkron.net.lapis.data_layer.http.model.newsales;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class SatisiYapilanPaketDetay extends BaseObject {
    public int ServisSayisi;
    public String ServisAdi;

    public int getServisSayisi() {
        return ServisSayisi;
    }

    public void setServisSayisi(int servisSayisi) {
        ServisSayisi = servisSayisi;
    }

    public String getServisAdi() {
        return ServisAdi;
    }

    public void setServisAdi(String servisAdi) {
        ServisAdi = servisAdi;
    }
}
