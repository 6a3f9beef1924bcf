/*
 * Holds one entry as a PersonelID and name pair, extending BaseObject, with public fields mirrored
 * by getters and setters. PersonelID is primitive, so an absent value reads 0, while
 * PersonelAdiSoyadi may be null.
 */
package senkron.net.lapis.data_layer.http.model.rezervsyonlarim;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class RezervasyonYapPersoneler extends BaseObject {

    public int PersonelID;
    public String PersonelAdiSoyadi;

    public int getPersonelID() {
        return PersonelID;
    }
    public void setPersonelID(int personelID) {
        PersonelID = personelID;
    }
    public String getPersonelAdiSoyadi() {
        return PersonelAdiSoyadi;
    }
    public void setPersonelAdiSoyadi(String personelAdiSoyadi) {
        PersonelAdiSoyadi = personelAdiSoyadi;
    }
}
