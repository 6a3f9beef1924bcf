/*
 * Carries the license answer and writes it to the store: license text, tenant, data service URL
 * and a menu bitmask built from the module list. persistLisans reads LapisMobileModuller with no
 * null check, which isValid covers. getId is always 0 and isEqual always false.
 */
package senkron.net.lapis.application.login.models;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.database.model.LapisBaseModel;
import senkron.net.lapis.data_layer.http.model.BaseObject;

public class Lisans extends BaseObject implements LisansModel {
    private String LisansText;
    public String TenantDomainName;
    public String ServiceAdress;
    public String LapisMobileModuller;

    public void persistLisans(){
        LapisStore.getInstance().put("LISAN_KEY", getLisansText());
        // Goes through the getter, so a missing tenant is stored as "androidLapis".
        LapisStore.getInstance().put("Tenant_Key", getTenantDomainName());
        LapisStore.getInstance().put("DATA_SERVIS_URL_KEY", ServiceAdress);
        // Normalizes and overwrites the field: "1.3, 4" becomes "1,3,4".
        LapisMobileModuller = LapisMobileModuller.replaceAll("\\.", ",").replaceAll(" ","").trim();
        String[] liste = LapisMobileModuller.split(",");
        int[] rights = new int[liste.length];
        for (int i = 0; i < liste.length; i++) {
            try {
                rights[i] =  Integer.parseInt(liste[i]);
            }catch (NumberFormatException exception){
                if (Fabric.isInitialized())
                    Crashlytics.logException(exception);
            }
        }
        // each module number sets its bit in the menu authorization mask
        int auth_int = 0;
        for (int right : rights) {
            // Module n adds 2^(n-1): "1,3,4" gives 1+4+8 = 13. A 0 slot adds 0.5, which the
            // compound assignment's int cast drops; modules above 31 don't fit the int.
            auth_int += Math.pow(2, right - 1);
        }
        LapisStore.getInstance().put("MENU_AUTH",auth_int);
    }

    public String getLisansText() {
        return LisansText;
    }

    public void setLisansText(String lisansText) {
        LisansText = lisansText;
    }


    @Override
    public String getTenantDomainName() {
        if (TenantDomainName==null || TenantDomainName.isEmpty())
            return "androidLapis";
        return TenantDomainName;
    }

    public void setTenantDomainName(String tenantDomainName) {
        TenantDomainName = tenantDomainName;
    }


    @Override
    public String getServiceAdress() {
        return ServiceAdress;
    }

    public void setServiceAdress(String serviceAdress) {
        ServiceAdress = serviceAdress;
    }

    @Override
    public String getLapisMobileModuller() {
        return LapisMobileModuller;
    }

    public void setLapisMobileModuller(String lapisMobileModuller) {
        LapisMobileModuller = lapisMobileModuller;
    }

    public boolean isValid(){
        return ServiceAdress!=null && !ServiceAdress.isEmpty() && LapisMobileModuller!=null &&!LapisMobileModuller.isEmpty();
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public boolean isEqual(LapisBaseModel model) {
        return false;
    }

}
