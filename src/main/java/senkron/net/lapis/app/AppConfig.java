/*
 * Holds the app's service endpoints and time constants, and keeps the data service URL in a static
 * field that is filled from LapisStore on first read, by setServisUrl, or by configureForNetwork.
 * configureForNetwork also installs a process-wide java.net Authenticator that reads the current
 * service URL at each challenge, so a later setServisUrl changes which host receives the login,
 * and it copies the stored tenant name into LapisApi.
 */
package senkron.net.lapis.app;

import android.net.Uri;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.LapisApi;

public class AppConfig {
    //URLs
    public static final String REST_SERVICE_TAG = "/MobileService/Rest/";
    public static final String LISANS_SERVIS_URL = "http://licence.example/service.asmx/GetLisans";

    private static final String localTestUrl = "http://192.168.0.158:85";

    private static String servisUrl;
    private static final String serverUsername = "YOUR_SERVER_USERNAME";
    private static final String serverPassword = "YOUR_SERVER_PASSWORD";

    public static final long MINUTE_IN_SECONDS = 60;
    /**
     * 60 * 60 * 24 = 86400 seconds; the QR period below is three times that, 259200 seconds.
     */
    public static final long DAY_IN_SECONDS = MINUTE_IN_SECONDS * 60 * 24;
    public static final long QR_ACCESS_DEVICE_VALID_PERIOD = DAY_IN_SECONDS * 3; //access device valid for 3 day

    public static void setServisUrl(String url) {
        servisUrl = url;
    }

    /**
     * Loads the URL from the store only while nothing has been set; once non-null the field is
     * kept until setServisUrl replaces it.
     */
    public static String getServisUrl() {
        if (servisUrl == null)
            servisUrl = LapisStore.getInstance().getStringWithDefault("DATA_SERVIS_URL_KEY", "http://", 1);
        return servisUrl;
    }

    public static boolean isPushON(){
        return LapisStore.getInstance().getBooleanWithDefault("IS_PUSH_ON", true);
    }
    public static boolean hasAds(){
        return LapisStore.getInstance().getBooleanWithDefault("APP_HAS_ADS", false);
    }


    //Adds configuration to the network layer
    static void configureForNetwork() {
        servisUrl = LapisStore.getInstance().getStringWithDefault("DATA_SERVIS_URL_KEY", "http://");
            Authenticator.setDefault(new Authenticator() {
                protected PasswordAuthentication getPasswordAuthentication() {
                    // the credentials go only to the club's service (the scheme and host of its URL), to no other host or proxy
                    Uri servis = Uri.parse(getServisUrl());
                    // If the service URL has no scheme or host, equalsIgnoreCase(null) is false,
                    // so the request falls into this branch and no credentials are offered.
                    if (getRequestorType() != RequestorType.SERVER || getRequestingURL() == null
                            || !getRequestingURL().getProtocol().equalsIgnoreCase(servis.getScheme())
                            || !getRequestingURL().getHost().equalsIgnoreCase(servis.getHost()))
                        return null;
                    return new PasswordAuthentication(serverUsername, serverPassword.toCharArray());
                }
            });
        LapisApi.TenantName = LapisStore.getInstance().getStringWithDefault("Tenant_Key", "android");
    }
}
