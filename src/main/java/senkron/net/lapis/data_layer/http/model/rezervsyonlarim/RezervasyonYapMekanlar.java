/*
 * Holds one selectable entry as an ID and name pair in a BaseObject subclass. Its public fields
 * are also reachable through getters and setters, and MekanID reads 0 when unset.
 */
package senkron.net.lapis.data_layer.http.model.rezervsyonlarim;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class RezervasyonYapMekanlar extends BaseObject {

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
