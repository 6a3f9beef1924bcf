/*
 * Plain holder for two private ints, VarsayilanKontenjan and katildi, each behind a getter and
 * setter with no checks; both read 0 until set.
 */
package senkron.net.lapis.data_layer.http.model.studioders;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class StudioDersCheckParticipants extends BaseObject {
    private int VarsayilanKontenjan;

    private int katildi;

    public int getVarsayilanKontenjan() {
        return VarsayilanKontenjan;
    }

    public void setVarsayilanKontenjan(int varsayilanKontenjan) {
        this.VarsayilanKontenjan = varsayilanKontenjan;
    }

    public int getKatildi() {
        return katildi;
    }

    public void setKatildi(int katildi) {
        this.katildi = katildi;
    }
}
