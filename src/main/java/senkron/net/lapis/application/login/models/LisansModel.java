/*
 * Read-only view of a license's tenant name, service address and module list.
 */
package senkron.net.lapis.application.login.models;

import senkron.net.lapis.data_layer.database.model.LapisBaseModel;

public interface LisansModel extends LapisBaseModel{
    String getTenantDomainName();

    String getServiceAdress();

    String getLapisMobileModuller();
}
