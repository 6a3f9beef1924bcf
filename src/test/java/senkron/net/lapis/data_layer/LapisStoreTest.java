package senkron.net.lapis.data_layer;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LapisStoreTest {

    @Test
    public void clearUserEmptiesTheUserStoreAndKeepsTheAppStore() {
        LapisStore.init(RuntimeEnvironment.getApplication());
        LapisStore store = LapisStore.getInstance();
        store.put(LapisStore.IS_LOGIN, true);
        store.put(LapisStore.DATA_SERVIS_URL_KEY, "http://127.0.0.1:1");
        store.put(LapisStore.APP_LANG, "tr", LapisStore.APP_STORE);

        store.clearUser();

        assertFalse(store.getBoolean(LapisStore.IS_LOGIN));
        assertEquals("http://", store.getStringWithDefault(LapisStore.DATA_SERVIS_URL_KEY, "http://"));
        assertEquals("tr", store.getString(LapisStore.APP_LANG, LapisStore.APP_STORE));
    }
}
