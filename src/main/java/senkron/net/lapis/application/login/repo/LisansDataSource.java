/*
 * Contract for checking a license code, reporting a Lisans on success, or a fail or an error,
 * through a callback.
 */
package senkron.net.lapis.application.login.repo;

import senkron.net.lapis.application.login.models.Lisans;

public interface LisansDataSource {
    interface LisansCheckCallBack{
        void onSuccess(Lisans lisans);
        void onFail();
        void onError(String error);
    }

    void checkLisansValidity(String lisans,LisansCheckCallBack callBack);
}
