/*
 * Pairs a result message string with a boolean flag, both public and mirrored by accessors; the
 * flag uses the isKatilimHakki getter form and reads false until set.
 */
package senkron.net.lapis.data_layer.http.model.studioders;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class StudyoDersSeansKatilimHakki  extends BaseObject{
   public String SonucMesaji;
   public  boolean KatilimHakki;

    public String getSonucMesaji() {
        return SonucMesaji;
    }

    public void setSonucMesaji(String sonucMesaji) {
        SonucMesaji = sonucMesaji;
    }

    public boolean isKatilimHakki() {
        return KatilimHakki;
    }

    public void setKatilimHakki(boolean katilimHakki) {
        KatilimHakki = katilimHakki;
    }
}
