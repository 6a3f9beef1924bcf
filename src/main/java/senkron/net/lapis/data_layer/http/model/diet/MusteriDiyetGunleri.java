/*
 * Carries a DiyetID, a Gun number and a GunAdi string, with getters and setters that only copy the
 * value.
 */
package senkron.net.lapis.data_layer.http.model.diet;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class MusteriDiyetGunleri extends BaseObject {
    public int DiyetID;
    /**
     * Gun is a boxed Integer, unlike the int DiyetID, so it can be null when unset, and unboxing
     * getGun() into an int would then throw.
     */
    public Integer Gun;
    public String GunAdi;

    public int getDiyetID() {
        return DiyetID;
    }

    public void setDiyetID(int diyetID) {
        DiyetID = diyetID;
    }

    public Integer getGun() {
        return Gun;
    }

    public void setGun(Integer gun) {
        Gun = gun;
    }

    public String getGunAdi() {
        return GunAdi;
    }

    public void setGunAdi(String gunAdi) {
        GunAdi = gunAdi;
    }
}
