package senkron.net.lapis.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import senkron.net.lapis.data_layer.LapisStore;

/**
 * Shows an activity in the language chosen in the settings (APP_LANGUAGE in the app store, e.g.
 * "tr" or "en"); with none stored the device's language stays. Call onCreate before
 * super.onCreate and onResume from onResume: an activity that was open while the language changed
 * is recreated in the new one.
 */
public class DynamicLanguage {

    private String currentLanguage;

    public void onCreate(Activity activity) {
        currentLanguage = getSelectedLanguage();
        if (!currentLanguage.isEmpty())
            setLocale(activity, new Locale(currentLanguage));
    }

    public void onResume(Activity activity) {
        if (currentLanguage != null && !currentLanguage.equals(getSelectedLanguage()))
            activity.recreate();
    }

    private static String getSelectedLanguage() {
        return LapisStore.getInstance().getStringWithDefault("APP_LANGUAGE", "", LapisStore.APP_STORE);
    }

    @SuppressWarnings("deprecation")
    private static void setLocale(Activity activity, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
