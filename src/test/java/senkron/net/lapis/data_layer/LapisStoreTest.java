/*
 * Checks LapisStore's two stores: the user store, used when no store is named, and APP_STORE.
 * clearUser empties only the user store. Writes made between userEdit/userCommit or
 * appEdit/appCommit persist, and so do plain puts made after such a batch. A bare Application
 * replaces the manifest's, so only the store itself runs.
 */
package senkron.net.lapis.data_layer;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LapisStoreTest {

    @Test
    public void clearUserEmptiesTheUserStoreAndKeepsTheAppStore() {
        // The store must be initialised with a context before getInstance is used.
        LapisStore.init(RuntimeEnvironment.getApplication());
        LapisStore store = LapisStore.getInstance();
        store.put(LapisStore.IS_LOGIN, true);
        store.put(LapisStore.DATA_SERVIS_URL_KEY, "http://127.0.0.1:1");
        store.put(LapisStore.APP_LANG, "tr", LapisStore.APP_STORE);

        store.clearUser();

        assertFalse(store.getBoolean(LapisStore.IS_LOGIN));
        // After clearUser the service address is gone, so the given default comes back.
        assertEquals("http://", store.getStringWithDefault(LapisStore.DATA_SERVIS_URL_KEY, "http://"));
        assertEquals("tr", store.getString(LapisStore.APP_LANG, LapisStore.APP_STORE));
    }

    @Test
    public void aBatchIsWrittenWhenItEndsAndLaterWritesToo() {
        LapisStore.init(RuntimeEnvironment.getApplication());
        LapisStore store = LapisStore.getInstance();
        // The puts up to userCommit form one batch, and the put right after it checks that writing
        // goes on outside a batch.
        store.userEdit();
        store.put(LapisStore.USER_NAME_KEY, "ayse");
        store.put(LapisStore.MUSTERI_ID, 12);
        store.userCommit();
        store.put(LapisStore.IS_LOGIN, true);
        store.appEdit();
        store.put(LapisStore.APP_LANG, "en", LapisStore.APP_STORE);
        store.appCommit();
        store.put(LapisStore.VIDEO_AUTO_PLAY, true, LapisStore.APP_STORE);

        assertEquals("ayse", store.getString(LapisStore.USER_NAME_KEY));
        assertEquals(12, store.getInt(LapisStore.MUSTERI_ID));
        assertTrue(store.getBoolean(LapisStore.IS_LOGIN));
        assertEquals("en", store.getString(LapisStore.APP_LANG, LapisStore.APP_STORE));
        assertTrue(store.getBoolean(LapisStore.VIDEO_AUTO_PLAY, LapisStore.APP_STORE));
        // Nothing resets the store after this test, so a login or English left in it would reach later tests.
        store.clearUser();
        store.clearApp();
    }
}
