/*
 * Pairs SubeID with SubeAdi as public fields with accessors. Since there is no @SerializedName,
 * Gson matches JSON keys to these exact field names.
 */
package senkron.net.lapis.data_layer.http.model.bransrezervasyon;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class BransRezervasyonSubeler extends BaseObject {

    public int SubeID;
    public String SubeAdi;

    public String getSubeAdi() {
        return SubeAdi;
    }

    public void setSubeAdi(String subeAdi) {
        SubeAdi = subeAdi;
    }


    public int getSubeID() {
        return SubeID;
    }

    public void setSubeID(int subeID) {
        SubeID = subeID;
    }

}
