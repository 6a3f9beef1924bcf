/*
 * Keeps key-value settings in two private SharedPreferences files, a user store and an app store,
 * behind one process-wide instance that init must create before getInstance is called. Every put,
 * remove and clear picks a store from an optional trailing int, defaulting to the user store, then
 * runs the same cycle of open editor, write, commit. Between userEdit and userCommit, or appEdit
 * and appCommit, that cycle is held open, so many writes share one editor and land in a single
 * commit. Doubles are stored as strings and parsed back on read, falling back to the default when
 * parsing fails.
 */
package senkron.net.lapis.data_layer;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/**
 * Apps SharedPreferences definitions
 */
@SuppressWarnings("WeakerAccess")
public class LapisStore {

    /**
     * Lint checks that store arguments are USER_STORE or APP_STORE; with SOURCE retention the
     * check is gone at runtime, so getStore receives plain ints.
     */
    @IntDef({USER_STORE, APP_STORE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface STORE_TYPE {
    }

    /**
     * Lint key set for String parameters; APP_LANG is the only listed key.
     */
    @StringDef({
            APP_LANG
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface STORE_KEYS {
    }

    /**
     * USER_STORE is 0 and is the store used whenever the caller passes no store argument.
     */
    public static final int USER_STORE = 0;
    public static final int APP_STORE = 1;

    public static final String MUSTERI_ID = "KULLANICI_ID_VALUE";
    /**
     * Names of the two preference files on disk; renaming either leaves earlier saved values
     * behind in the old file.
     */
    private static final String USER_PREFS = "USER-SETTINGS";
    private static final String APP_PREFS = "LAPIS-SETTINGS";
    public static final String USER_SUBE_ADI_KEY = "USER_SUBE_ADI";
    public static final String USER_SUBE_ID = "MUSTERI_SUBE_ID_VALUE";
    public static final String PUSH_TOKEN = "PUSH_TOKEN";
    public static final String DATA_SERVIS_URL_KEY = "DATA_SERVIS_URL_KEY";
    public static final String USER_NAME_KEY = "USER_ADI";
    public static final String USER_NAME_FULL_KEY = "KULLANICI_ADI_SOYADI";
    public static final String TENANT_KEY = "Tenant_Key";
    public static final String LISAN_KEY = "LISAN_KEY";
    public static final String TESIS_ID = "TESIS_ID_VALUE";
    public static final String WEB_SATIS_SAYFA_URL_KEY = "WEB_SATIS_SAYFA_URL";
    public static final String USER_SURNAME_KEY = "KULLANICI_SOYADI";
    public static final String DID_REGISTER_TOKEN = "DID_REGISTER_TOKEN";

    //QR yapısı için tutulan değerler
    public static final String MENU_AUTH = "MENU_AUTH";
    public static final String QR_CODE_VALIDITY_PERIOD = "QR_ACCESS_KEY_VALID_PERIOD";
    public static final String USERNAME_KEY = "USERNAME";
    public static final String PASSWORD_KEY = "PASSWORD";
    public static final String AUTH_QR_ACCESS_DEVICE = "AUTH_QR_ACCESS_DEVICE";

    public static final String DEV_ID = "DEVICE_ID";
    public static final String TRAINNER_CHAT_PERSONEL = "TRAINNER_CHAT_PERSONEL";
    public static final String SUBE_CHAT_PERSONEL = "SUBE_CHAT_PERSONEL";
    public static final String VIDEO_AUTO_PLAY  = "PLAY_VIDEO_AUTOMATICALLY";

    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String APP_HAS_ADS = "APP_HAS_ADS";
    public static final String AD_URL = "AD_URL";
    public static final String AMAZON_POOL_ID = "AMAZON_POOL_ID";
    public static final String AD_TIMEOUT = "AD_TIMEOUT";
    public static final String DID_SETUP_PUSH = "DID_SETUP_PUSH";
    public static final String IS_PUSH_ENABLED = "IS_PUSH_ON";
    public static final String APP_LANG = "APP_LANGUAGE";
    public static final String APP_IS_CHAT_ENABLED = "APP_IS_CHAT_ENABLED";
    public static final String IS_QR_CODE_ENABLED = "IS_QR_CODE_ON";

    public static final String DONT_ASK_ACCESS_DEVICE_AGAIN = "DONT_ASK_ACCESS_DEVICE_AGAIN";

    public static final String IS_SHOW_ONLY_USER_SUBE = "ONLY_USER_SUBE";

    // AWS Pinpoint
    public static final String AWS_PINPOINT_APP_ID = "AWS_PINPOINT_APP_ID";

    /**
     * Set once by init and returned by getInstance; stays null until init runs.
     */
    private static LapisStore sSharedPrefs;

    private SharedPreferences.Editor mUserEditor;
    /**
     * While true, doUserEdit opens no editor and doUserCommit does not commit, so writes pile up
     * in mUserEditor.
     */
    private boolean mUserBulkUpdate = false;            // Batch update for preferences

    private SharedPreferences.Editor mAppEditor;
    private boolean mAppBulkUpdate = false;             // Batch update for preferences


    private SharedPreferences mUserPref;
    private SharedPreferences mAppPref;

    /**
     * Returns the raw user preferences, so reads and writes through it bypass this class's
     * batching.
     */
    public SharedPreferences getUserPref() {
        return mUserPref;
    }

    /**
     * Private so that instances come only from init; both files are opened with MODE_PRIVATE.
     */
    private LapisStore(Context context) {
        mUserPref = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        mAppPref = context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Init preferences.
     *
     * @param context Context
     */
    public static void init(Context context) {
        if (sSharedPrefs == null) {
            // Stores the application context rather than the caller's, so the instance never holds
            // an Activity; later init calls are ignored.
            sSharedPrefs = new LapisStore(context.getApplicationContext());
        }
    }

    /**
     * Getter method.
     *
     * @return App preferences
     */
    public static LapisStore getInstance() {
        if (sSharedPrefs == null) {
            // Thrown as IllegalArgumentException whenever init has not yet run in this process.
            throw new IllegalArgumentException("Should use init before calling this method.");
        }
        return sSharedPrefs;
    }

    private int getStore(@STORE_TYPE int... store) {
        // Only the first element counts: put(k, v) writes to the user store, put(k, v, APP_STORE)
        // to the app store, and put(k, v, APP_STORE, USER_STORE) still goes to the app store.
        return (store == null || store.length <= 0) ? USER_STORE : store[0];
    }

    // region zone Modifiers

    /**
     * Begin batching for the USER_PREF of preferences.
     */
    public void userEdit() {
        // While this flag is true, doUserCommit does nothing. Every later put or remove on the
        // user store then collects in this one editor until userCommit ends the batch.
        mUserBulkUpdate = true;
        // A fresh editor replaces any existing one, so edits left in the old editor are never
        // committed.
        mUserEditor = mUserPref.edit();
    }

    /**
     * Open an editor for USER_PREF unless a batch is running.
     */
    private void doUserEdit() {
        // Outside a batch this opens a new editor per write; inside a batch it keeps the editor
        // userEdit made.
        if (!mUserBulkUpdate && mUserEditor == null) {
            mUserEditor = mUserPref.edit();
        }
    }

    /**
     * Commit batch USER_PREF to preferences.
     */
    private void doUserCommit() {
        if (!mUserBulkUpdate && mUserEditor != null) {
            // commit writes synchronously on the calling thread; clearing the field afterwards
            // makes the next single write open a new editor.
            mUserEditor.commit();
            mUserEditor = null;
        }
    }

    /**
     * End the USER_PREF batch and commit its writes.
     */
    public void userCommit() {
        // The flag must drop before doUserCommit, which otherwise skips the commit. Example:
        // userEdit(); put("A", "x"); put("B", 2); userCommit() writes A and B in one commit.
        mUserBulkUpdate = false;
        doUserCommit();
    }

    /**
     * for APP_PREF
     */
    public void appEdit() {
        // Same batching rule as userEdit, applied to the app store; appCommit ends it.
        mAppBulkUpdate = true;
        // Replaces any open app editor, so its uncommitted edits are dropped.
        mAppEditor = mAppPref.edit();
    }

    /**
     * for APP_PREF
     */
    private void doAppEdit() {
        // Reuses the batch editor while appEdit is active, otherwise opens one per write.
        if (!mAppBulkUpdate && mAppEditor == null)
            mAppEditor = mAppPref.edit();
    }

    /**
     * for APP_PREF
     */
    private void doAppCommit() {
        if (!mAppBulkUpdate && mAppEditor != null) {
            // Synchronous commit; nulling the field ends this single write.
            mAppEditor.commit();
            mAppEditor = null;
        }
    }

    /**
     * End the APP_PREF batch and commit its writes.
     */
    public void appCommit() {
        // Must precede doAppCommit, which does nothing while the flag is still set.
        mAppBulkUpdate = false;
        doAppCommit();
    }
    // endregion


    public void put(String key, String value, @STORE_TYPE int... type) {
        // If the store value is neither 0 nor 1, no case matches and the value is not written; the
        // getters instead fall back to the user store.
        int store = getStore(type);
        switch (store) {
            case USER_STORE:
                doUserEdit();
                mUserEditor.putString(key, value);
                doUserCommit();
                break;
            case APP_STORE:
                doAppEdit();
                mAppEditor.putString(key, value);
                doAppCommit();
                break;
        }
    }

    public void put(String key, int value, @STORE_TYPE int... type) {
        int store = getStore(type);
        switch (store) {
            case USER_STORE:
                doUserEdit();
                mUserEditor.putInt(key, value);
                doUserCommit();
                break;
            case APP_STORE:
                doAppEdit();
                mAppEditor.putInt(key, value);
                doAppCommit();
                break;
        }
    }

    public void put(String key, boolean value, @STORE_TYPE int... type) {
        int store = getStore(type);
        switch (store) {
            case USER_STORE:
                doUserEdit();
                mUserEditor.putBoolean(key, value);
                doUserCommit();
                break;
            case APP_STORE:
                doAppEdit();
                mAppEditor.putBoolean(key, value);
                doAppCommit();
                break;
        }
    }

    public void put(String key, float value, @STORE_TYPE int... type) {
        int store = getStore(type);
        switch (store) {
            case USER_STORE:
                doUserEdit();
                mUserEditor.putFloat(key, value);
                doUserCommit();
                break;
            case APP_STORE:
                doAppEdit();
                mAppEditor.putFloat(key, value);
                doAppCommit();
                break;
        }
    }

    /**
     * SharedPreferences has no double type, so the value is saved as text, e.g. 2.5 becomes "2.5";
     * read it back with getDouble or getDoubleWithDefault, not getFloat.
     */
    public void put(String key, double value, @STORE_TYPE int... type) {
        int store = getStore(type);
        switch (store) {
            case USER_STORE:
                doUserEdit();
                mUserEditor.putString(key, String.valueOf(value));
                doUserCommit();
                break;
            case APP_STORE:
                doAppEdit();
                mAppEditor.putString(key, String.valueOf(value));
                doAppCommit();
                break;
        }
    }

    public void put(String key, long value, @STORE_TYPE int... type) {
        int store = getStore(type);
        switch (store) {
            case USER_STORE:
                doUserEdit();
                mUserEditor.putLong(key, value);
                doUserCommit();
                break;

            case APP_STORE:
                doAppEdit();
                mAppEditor.putLong(key, value);
                doAppCommit();
                break;
        }
    }


    /**
     * Reads go straight to the stored file, so values put during an open batch stay invisible
     * until the batch is committed.
     */
    public String getStringWithDefault(String key, String defValue, @STORE_TYPE int... type) {
        int store = getStore(type);
        switch (store) {
            // Default is placed with USER_STORE, so any store value other than APP_STORE reads the
            // user store.
            default:
            case USER_STORE:
                return mUserPref.getString(key, defValue);
            case APP_STORE:
                return mAppPref.getString(key, defValue);
        }
    }

    public String getString(String key, @STORE_TYPE int... type) {
        int store = getStore(type);
        switch (store) {
            default:
            case USER_STORE:
                return mUserPref.getString(key, null);
            case APP_STORE:
                return mAppPref.getString(key, null);
        }
    }

    /**
     * Returns 0 for a missing key; like the other typed getters, SharedPreferences throws
     * ClassCastException if the key holds a different type.
     */
    public int getInt(String key, @STORE_TYPE int... type) {
        int store = getStore(type);
        switch (store) {
            default:
            case USER_STORE:
                return mUserPref.getInt(key, 0);
            case APP_STORE:
                return mAppPref.getInt(key, 0);
        }
    }

    public int getIntWithDefault(String key, int defaultValue, @STORE_TYPE int... type) {
        int store = getStore(type);
        switch (store) {
            default:
            case USER_STORE:
                return mUserPref.getInt(key, defaultValue);
            case APP_STORE:
                return mAppPref.getInt(key, defaultValue);
        }
    }

    public long getLong(String key, @STORE_TYPE int... type) {
        int store = getStore(type);
        switch (store) {
            default:
            case USER_STORE:
                return mUserPref.getLong(key, 0);
            case APP_STORE:
                return mAppPref.getLong(key, 0);
        }
    }

    public long getLongWithDefault(String key, long defaultValue, @STORE_TYPE int... type) {
        int store = getStore(type);
        switch (store) {
            default:
            case USER_STORE:
                return mUserPref.getLong(key, defaultValue);
            case APP_STORE:
                return mAppPref.getLong(key, defaultValue);
        }
    }

    public float getFloat(String key, @STORE_TYPE int... type) {
        int store = getStore(type);

        switch (store) {

            default:
            case USER_STORE:
                return mUserPref.getFloat(key, 0);

            case APP_STORE:
                return mAppPref.getFloat(key, 0);
        }
    }

    public float getFloatWithDefault(String key, float defaultValue, @STORE_TYPE int... type) {
        int store = getStore(type);
        switch (store) {
            default:
            case USER_STORE:
                return mUserPref.getFloat(key, defaultValue);
            case APP_STORE:
                return mAppPref.getFloat(key, defaultValue);
        }
    }

    /**
     * Same as getDoubleWithDefault with a default of 0.0, so a missing or unparsable key yields
     * 0.0.
     */
    public double getDouble(String key, @STORE_TYPE int... type) {
        return getDoubleWithDefault(key, 0.0, type);
    }

    public double getDoubleWithDefault(String key, double defaultValue, @STORE_TYPE int... type) {
        int store = getStore(type);

        switch (store) {

            default:
            case USER_STORE:
                try {
                    // The default is turned into text so that a missing key parses back to it:
                    // with default 2.5, a missing key gives "2.5" and then 2.5, while a stored
                    // "abc" throws NumberFormatException and returns 2.5.
                    return Double.valueOf(Objects.requireNonNull(mUserPref.getString(key, String.valueOf(defaultValue))));
                } catch (NumberFormatException ex) {
                    return defaultValue;
                }

            case APP_STORE:
                try {
                    return Double.valueOf(Objects.requireNonNull(mAppPref.getString(key, String.valueOf(defaultValue))));
                } catch (NumberFormatException ex) {
                    return defaultValue;
                }

        }

    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue, @STORE_TYPE int... type) {
        int store = getStore(type);
        switch (store) {

            default:
            case USER_STORE:
                return mUserPref.getBoolean(key, defaultValue);

            case APP_STORE:
                return mAppPref.getBoolean(key, defaultValue);

        }
    }

    // region zone Getter Methods
    public boolean getBoolean(String key, @STORE_TYPE int... type) {
        int store = getStore(type);
        switch (store) {


            default:
            case USER_STORE:
                return mUserPref.getBoolean(key, false);

            case APP_STORE:
                return mAppPref.getBoolean(key, false);

        }

    }
    // endregion


    // region zone Delete Methods

    /**
     * Remove preferences from USER_PREF.
     *
     * @param keys keys of the preferences to remove from USER_PREF.
     */
    public void removeFromUserStore(String... keys) {
        // With no keys the loop is skipped; outside a batch the editor is still opened and
        // committed with no changes.
        doUserEdit();
        for (String key : keys)
            mUserEditor.remove(key);
        doUserCommit();
    }

    public void removeFromAppStore(String... keys) {
        doAppEdit();
        for (String key : keys)
            mAppEditor.remove(key);
        doAppCommit();
    }

    /**
     * Clear shared user
     */
    public void clearUser() {
        doUserEdit();
        // clear empties every key of the user store once committed; when batched,
        // SharedPreferences applies the clear before the batch's puts, whatever order they were
        // called in.
        mUserEditor.clear();
        doUserCommit();
    }

    /**
     * Clear shared app
     */
    public void clearApp() {
        // Empties the app store only; the user store is untouched.
        doAppEdit();
        mAppEditor.clear();
        doAppCommit();
    }

    // endregion
}
