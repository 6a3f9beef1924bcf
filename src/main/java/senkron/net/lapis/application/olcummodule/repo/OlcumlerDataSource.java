/*
 * Contract for fetching the member's measurements asynchronously, reporting back through a list,
 * no-data or error callback.
 */
package senkron.net.lapis.application.olcummodule.repo;

import java.util.List;

import senkron.net.lapis.application.olcummodule.models.UyeOlcumleri;

public interface OlcumlerDataSource {
    interface GetOlcumlerCallback {
        void onOlcumler(final List<UyeOlcumleri> olcumleri);

        void onNoOlcumler();

        void onError();
    }

    void getOlcumler(GetOlcumlerCallback callback);
}
