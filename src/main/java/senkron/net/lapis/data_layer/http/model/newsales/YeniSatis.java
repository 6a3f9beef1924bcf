/*
 * Holds the outcome of a call: an int Sonuc, a Message string, a PlanSatisID and
 * PaketPlanSatisIDs, all behind getters and setters that only copy the value.
 */
package senkron.net.lapis.data_layer.http.model.newsales;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class YeniSatis extends BaseObject {
    public int Sonuc;
    public String Message;
    public int PlanSatisID;
    /**
     * PaketPlanSatisIDs is a single string rather than a list, so any splitting into separate ids
     * happens outside this class.
     */
    public String PaketPlanSatisIDs;

    public int getSonuc() {
        return Sonuc;
    }

    public void setSonuc(int sonuc) {
        Sonuc = sonuc;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getPlanSatisID() {
        return PlanSatisID;
    }

    public void setPlanSatisID(int planSatisID) {
        PlanSatisID = planSatisID;
    }

    public String getPaketPlanSatisIDs() {
        return PaketPlanSatisIDs;
    }

    public void setPaketPlanSatisIDs(String paketPlanSatisIDs) {
        PaketPlanSatisIDs = paketPlanSatisIDs;
    }
}
