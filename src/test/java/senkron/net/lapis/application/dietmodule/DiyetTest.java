/*
 * Walks the diet screens from the home grid down to one day's menu. The diet list opens a diet's
 * days, and a day opens DiyetGunMenusu, which lays out each meal as its name, its hour range and
 * one line per food. Lists and menus fill from the service, so each step waits for a text before
 * reading. The other two tests build a screen directly and check that an empty answer shows an
 * alert whose button finishes the activity.
 */
package senkron.net.lapis.application.dietmodule;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.MenuJobTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Diet (issue 16, job 1): the member's diets, a diet's days and a day's menu, from the home grid. */
public class DiyetTest extends MenuJobTestBase {

    @Test
    public void aDayMenuShowsEachMealWithItsHoursAndFoodsOnceAlsoAfterReturning() throws Exception {
        loggedIn("ayse", "ayse123");
        BeslenmeProgramlarimActivity diyetler = fromHome("Beslenme", BeslenmeProgramlarimActivity.class);
        clickText(diyetler.findViewById(R.id.beslenmePrgList), "Dengeli Beslenme");
        DiyetGunleri gunler = next(diyetler, DiyetGunleri.class).get();
        View gunList = gunler.findViewById(R.id.diyetGunleriList);
        // Finding the last day first lets the list fill before all its texts are compared.
        find(gunList, "Salı");
        assertEquals(Arrays.asList("Pazartesi", "Salı"), texts(gunList));
        clickText(gunList, "Pazartesi");
        ActivityController<DiyetGunMenusu> menu = next(gunler, DiyetGunMenusu.class);
        ViewGroup diyetLL = menu.get().findViewById(R.id.diyetLL);
        find(diyetLL, "Izgara tavuk, yeşil salata");
        // Meals come in order, each followed by its hours and then one row per food, with nothing
        // shown twice.
        List<String> shown = Arrays.asList("Kahvaltı", "08:00 - 09:00", "Yulaf ezmesi, 1 muz", "2 haşlanmış yumurta",
                "Öğle", "12:30 - 13:30", "Izgara tavuk, yeşil salata");
        assertEquals(shown, texts(diyetLL));

        // The member leaves and comes back: the menu is asked again and replaces what was shown.
        View before = diyetLL.getChildAt(0);
        // Stopping and restarting makes the screen ask for the menu again. The new first child
        // shows the rows were rebuilt, and the equal texts show the new rows replaced the old ones
        // instead of being added after them.
        menu.pause().stop().restart().start().resume();
        waitFor(() -> diyetLL.getChildCount() > 0 && diyetLL.getChildAt(0) != before);
        assertEquals(shown, texts(diyetLL));
    }

    @Test
    public void noDietsShowsTheAlertAndItsButtonClosesTheScreen() throws Exception {
        // This member has no diets.
        loggedIn("mehmet", "mehmet123");
        BeslenmeProgramlarimActivity diyetler = Robolectric.buildActivity(BeslenmeProgramlarimActivity.class).setup().get();
        alertOk(diyetler, R.string.beslenme_progmramlar_yok);
        assertTrue(diyetler.isFinishing());
    }

    @Test
    public void aDayWithoutMenuShowsTheAlertAndItsButtonClosesTheScreen() throws Exception {
        loggedIn("ayse", "ayse123");
        // Day 3 of diet 701 has no menu.
        Intent day = new Intent().putExtra("DIYETID", 701).putExtra("DIYET_GUN", 3).putExtra("DIYETADI", "Dengeli Beslenme");
        DiyetGunMenusu menu = Robolectric.buildActivity(DiyetGunMenusu.class, day).setup().get();
        alertOk(menu, R.string.diyet_gun_menu_yok);
        assertTrue(menu.isFinishing());
        // Nothing is laid out for the empty day.
        assertEquals(0, ((ViewGroup) menu.findViewById(R.id.diyetLL)).getChildCount());
    }
}
