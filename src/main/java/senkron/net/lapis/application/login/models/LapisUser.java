/*
 * Holds the user record a login response deserializes into, and publishes it to the shared
 * LapisStore for later code to read. LoginService fills it from JSON, then sets userName and
 * password from the typed credentials before PutUserInStore is called. getId and isEqual both use
 * userId, so two users match when their ids match.
 */
package senkron.net.lapis.application.login.models;

import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.database.model.LapisBaseModel;
import senkron.net.lapis.data_layer.http.model.BaseObject;
import senkron.net.lapis.data_layer.http.model.messages.PushSettings;

public class LapisUser extends BaseObject implements LoginUserModel {
    private String userNameSurname;
    private boolean onlyUserSube;
    private String webUrl;
    private int tesisId;
    private int subeId;
    private int userId;
    private String userName;
    private String password;
    private String userType;
    /**
     * Both PutUserInStore overloads call getAmazonPoolID and getAmazonAppID on this, so it must be
     * set first or a NullPointerException is thrown.
     */
    private PushSettings PushParams;


    /**
     * Sets IS_LOGIN to true and writes the user's fields under fixed keys in the singleton store;
     * tesisId and userType are not written.
     */
    public void PutUserInStore() {
        LapisStore.getInstance().put("IS_LOGIN",true);
        LapisStore.getInstance().put("KULLANICI_ADI_SOYADI",userNameSurname);
        LapisStore.getInstance().put("MUSTERI_SUBE_ID_VALUE",subeId);
        LapisStore.getInstance().put("WEB_SATIS_SAYFA_URL",webUrl);
        LapisStore.getInstance().put("ONLY_USER_SUBE",onlyUserSube);
        LapisStore.getInstance().put("KULLANICI_ID_VALUE",userId);
        LapisStore.getInstance().put("USERNAME",userName);
        LapisStore.getInstance().put("PASSWORD",password);
        LapisStore.getInstance().put("AMAZON_POOL_ID",PushParams.getAmazonPoolID());
        LapisStore.getInstance().put("AWS_PINPOINT_APP_ID",PushParams.getAmazonAppID());

    }
    /**
     * Same writes as the no-argument version, except USERNAME and PASSWORD come from the
     * arguments; the fields stay unchanged, so getUserName and getPassword may then differ from
     * the store.
     */
    public void PutUserInStore(String userName, String password) {
        LapisStore.getInstance().put("IS_LOGIN",true);
        LapisStore.getInstance().put("KULLANICI_ADI_SOYADI",userNameSurname);
        LapisStore.getInstance().put("MUSTERI_SUBE_ID_VALUE",subeId);
        LapisStore.getInstance().put("WEB_SATIS_SAYFA_URL",webUrl);
        LapisStore.getInstance().put("ONLY_USER_SUBE",onlyUserSube);
        LapisStore.getInstance().put("KULLANICI_ID_VALUE",userId);
        LapisStore.getInstance().put("USERNAME",userName);
        LapisStore.getInstance().put("PASSWORD",password);
        LapisStore.getInstance().put("AMAZON_POOL_ID",PushParams.getAmazonPoolID());
        LapisStore.getInstance().put("AWS_PINPOINT_APP_ID",PushParams.getAmazonAppID());

    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getUserNameSurname() {
        return userNameSurname;
    }

    public void setUserNameSurname(String userNameSurname) {
        this.userNameSurname = userNameSurname;
    }

    @Override
    public boolean isOnlyUserSube() {
        return onlyUserSube;
    }

    public void setOnlyUserSube(boolean onlyUserSube) {
        this.onlyUserSube = onlyUserSube;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public int getTesisId() {
        return tesisId;
    }

    /**
     * The Integer parameter is unboxed into the int field, so null throws a NullPointerException;
     * setSubeId works the same way.
     */
    public void setTesisId(Integer tesisId) {
        this.tesisId = tesisId;
    }

    @Override
    public int getSubeId() {
        return subeId;
    }

    public void setSubeId(Integer subeId) {
        this.subeId = subeId;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public PushSettings getPushParams() {
        return PushParams;
    }

    public void setPushParams(PushSettings pushParams) {
        this.PushParams = pushParams;
    }

    @Override
    public int getId() {
        return userId;
    }

    /**
     * Compares ids only, true when model.getId() equals userId whatever the model type; a null
     * model throws NullPointerException.
     */
    @Override
    public boolean isEqual(LapisBaseModel model) {
        return userId == model.getId();
    }
}
