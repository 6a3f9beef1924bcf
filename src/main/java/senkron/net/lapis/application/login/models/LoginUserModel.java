/*
 * Read-only view of a logged-in user's names, ids, branch flag, type and push settings,
 * implemented by LapisUser.
 */
package senkron.net.lapis.application.login.models;

import senkron.net.lapis.data_layer.database.model.LapisBaseModel;
import senkron.net.lapis.data_layer.http.model.messages.PushSettings;

public interface LoginUserModel extends LapisBaseModel{
    String getUserNameSurname();

    boolean isOnlyUserSube();

    int getTesisId();

    int getSubeId();

    int getUserId();

    String getUserName();

    String getUserType();

    PushSettings getPushParams();
}
