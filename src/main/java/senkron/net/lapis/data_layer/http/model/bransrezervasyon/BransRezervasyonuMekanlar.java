/*
 * Pairs MekanID with MekanAdi as public fields with accessors. Gson maps JSON keys to these exact
 * field names.
 */
package senkron.net.lapis.data_layer.http.model.bransrezervasyon;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class BransRezervasyonuMekanlar extends BaseObject {

    public int MekanID;
    public String MekanAdi;

    public int getMekanID() {
        return MekanID;
    }

    public void setMekanID(int mekanID) {
        MekanID = mekanID;
    }

    public String getMekanAdi() {
        return MekanAdi;
    }

    public void setMekanAdi(String mekanAdi) {
        MekanAdi = mekanAdi;
    }
}
