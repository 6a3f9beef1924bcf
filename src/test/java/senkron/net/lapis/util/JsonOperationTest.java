/*
 * Checks that JsonOperation turns server JSON into the app's models. It reads /Date(...)/ times
 * with or without an offset and an escaped slash, Base64 text into a byte array, and a one-element
 * array into a single object. It also checks that broken, mistyped or null text gives null rather
 * than throwing. The zone is fixed as in the date test so local times are predictable.
 */
package senkron.net.lapis.util;

import android.app.Application;

import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.TimeZone;

import senkron.net.lapis.data_layer.http.model.BaseObject;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.Rezervasyonlarim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonOperationTest {

    private TimeZone savedZone;

    @Before
    public void setZone() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Istanbul"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void readsAServerAnswerWithJsonDatesIntoTheModels() {
        // 11:30 UTC is 14:30 in Istanbul.
        String answer = "[{\"PlanID\":7,\"PlanSatisID\":70,\"HizmetAdi\":\"Tenis\",\"UseMekanaGore\":true,"
                + "\"BaslangicSaati\":\"\\/Date(1583407800000+0300)\\/\",\"BitisSaati\":\"/Date(1583411400000)/\"}]";
        // The anonymous TypeToken subclass keeps the List element type at run time.
        List<Rezervasyonlarim> list = JsonOperation.deserialize(answer, new TypeToken<List<Rezervasyonlarim>>() {}.getType());

        assertEquals(1, list.size());
        Rezervasyonlarim rez = list.get(0);
        // The model's id comes from PlanSatisID, not from PlanID.
        assertEquals(70, rez.getId());
        assertEquals("Tenis", rez.getHizmetAdi());
        assertEquals(true, rez.isUseMekanaGore());
        // The screen string is built by this call before it is read; the end is 3,600,000 ms after
        // the start, hence 15:30.
        rez.calculateTimeStringForScreen();
        assertEquals("05.03.2020 14:30 - 15:30", rez.getReservationsDateTime());

        // The offline answer: ServerText and a Base64 image, also when sent as an array.
        BaseObject offline = JsonOperation.deserialize("[{\"ServerText\":\"09:00 18:00\",\"offlineImage\":\"AQID\"}]", BaseObject.class);
        assertEquals("09:00 18:00", offline.ServerText);
        assertArrayEquals(new byte[]{1, 2, 3}, offline.offlineImage);
        assertEquals("mesaj", JsonOperation.deserialize(JsonOperation.serialize("mesaj"), String.class));
    }

    @Test
    public void givesNullForBrokenOrMissingText() {
        assertNull(JsonOperation.deserialize("[{\"PlanID\":", new TypeToken<List<Rezervasyonlarim>>() {}.getType()));
        // This gives a word where PlanID expects a number.
        assertNull(JsonOperation.deserialize("{\"PlanID\":\"yedi\"}", Rezervasyonlarim.class));
        // The test expects null here too, for an object whose only field is a null image.
        assertNull(JsonOperation.deserialize("{\"offlineImage\":null}", BaseObject.class));
        assertNull(JsonOperation.deserialize(null, Rezervasyonlarim.class));
    }
}
