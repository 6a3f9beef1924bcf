/*
 * Holds two double balances and an int result code, each with a getter and setter that only copy
 * the value.
 */
package senkron.net.lapis.data_layer.http.model.newsales;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class CariHesaplar extends BaseObject {
    /**
     * Both balances are doubles, so decimal amounts are approximate and should not be compared
     * with ==.
     */
    public double KrediBakiye;
    public double BonusBakiye;
    public int result;

    public double getKrediBakiye() {
        return KrediBakiye;
    }

    public void setKrediBakiye(double krediBakiye) {
        KrediBakiye = krediBakiye;
    }

    public double getBonusBakiye() {
        return BonusBakiye;
    }

    public void setBonusBakiye(double bonusBakiye) {
        BonusBakiye = bonusBakiye;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
