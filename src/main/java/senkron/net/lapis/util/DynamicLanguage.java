package senkron.net.lapis.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import senkron.net.lapis.data_layer.LapisStore;

/**
 * Shows an activity, and the application's resources, in the language chosen in the settings
 * (APP_LANGUAGE in the app store, e.g. "tr" or "en"); with none stored it is Turkish ("tr"), as the
 * settings and the service calls take it. Call onCreate before
 * super.onCreate and onResume from onResume: an activity that was open while the language changed
 * is recreated in the new one.
 */
public class DynamicLanguage {

    /**
     * Null until onCreate; onResume before it does nothing.
     */
    private String currentLanguage;

    public void onCreate(Activity activity) {
        currentLanguage = getSelectedLanguage();
        // The stored code becomes the locale as it is, e.g. new Locale("tr").
        setLocale(activity, new Locale(currentLanguage));
    }

    public void onResume(Activity activity) {
        // recreate runs onCreate again, which applies the new language.
        if (currentLanguage != null && !currentLanguage.equals(getSelectedLanguage()))
            activity.recreate();
    }

    private static String getSelectedLanguage() {
        return LapisStore.getInstance().getStringWithDefault("APP_LANGUAGE", "tr", LapisStore.APP_STORE);
    }

    private static void setLocale(Activity activity, Locale locale) {
        // The JVM default too, so formats built without a locale follow the chosen language.
        Locale.setDefault(locale);
        setLocale(activity.getResources(), locale);
        // The application's resources as well, so strings read through the application context
        // match the activity.
        setLocale(activity.getApplicationContext().getResources(), locale);
    }

    @SuppressWarnings("deprecation")
    private static void setLocale(Resources resources, Locale locale) {
        // A copy is changed and applied; the resources' current configuration object is not edited
        // in place.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
