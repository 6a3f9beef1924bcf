/*
 * Holds two int ids, an int GecerlilikSuresi and a double BonusTutar, each with a getter and
 * setter that only copy the value.
 */
package senkron.net.lapis.data_layer.http.model.krediyukle;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class BonusBilgileri extends BaseObject {
    public int BonusSablonDetayID;
    public int BonusSablonID;
    public int GecerlilikSuresi;
    /**
     * BonusTutar is a binary double, so decimal amounts such as 0.1 are stored approximately, and
     * sums of many values can drift by small fractions.
     */
    public double BonusTutar;

    public int getBonusSablonDetayID() {
        return BonusSablonDetayID;
    }

    public void setBonusSablonDetayID(int bonusSablonDetayID) {
        BonusSablonDetayID = bonusSablonDetayID;
    }

    public int getBonusSablonID() {
        return BonusSablonID;
    }

    public void setBonusSablonID(int bonusSablonID) {
        BonusSablonID = bonusSablonID;
    }

    public int getGecerlilikSuresi() {
        return GecerlilikSuresi;
    }

    public void setGecerlilikSuresi(int gecerlilikSuresi) {
        GecerlilikSuresi = gecerlilikSuresi;
    }

    public double getBonusTutar() {
        return BonusTutar;
    }

    public void setBonusTutar(double bonusTutar) {
        BonusTutar = bonusTutar;
    }
}
