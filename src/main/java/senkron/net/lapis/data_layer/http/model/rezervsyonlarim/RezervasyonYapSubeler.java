/*
 * Holds one entry's ID, name and phone number, with Gson @SerializedName keys fixing the JSON
 * names. SubeTelNo has no getter or setter, so it is read only through the public field or through
 * toString.
 */
package senkron.net.lapis.data_layer.http.model.rezervsyonlarim;

import com.google.gson.annotations.SerializedName;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class RezervasyonYapSubeler extends BaseObject {

    @SerializedName("SubeID")
    public int SubeID;

    @SerializedName("SubeAdi")
    public String SubeAdi;

    /**
     * The JSON key is "sube_telefon" rather than the field name, so renaming the field keeps the
     * mapping intact but changing this key does not.
     */
    @SerializedName("sube_telefon")
    public String SubeTelNo;

    public int getSubeID() {
        return SubeID;
    }
    public void setSubeID(int subeID) {
        SubeID = subeID;
    }
    public String getSubeAdi() {
        return SubeAdi;
    }
    public void setSubeAdi(String subeAdi) {
        SubeAdi = subeAdi;
    }

    @Override
    public String toString() {
        return "RezervasyonYapSubeler{" +
                "SubeID=" + SubeID +
                ", SubeAdi='" + SubeAdi + '\'' +
                ", SubeTelNo='" + SubeTelNo + '\'' +
                '}';
    }
}
