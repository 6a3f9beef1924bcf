/*
 * Walks the training-program screens against the seeded service: the current program's days, a
 * day's strength and cardio lists, both detail screens, the past-program list, and a member who
 * has no programs. Each click is followed by next, which returns an ActivityController for the
 * activity that the click started. ProgramGun can also be built directly from the extras a day row
 * would send. Player state is read by reflection into private fields, and saved weights are
 * checked again through a direct service call.
 */
package senkron.net.lapis.application.programmodule;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import senkron.net.lapis.R;
import senkron.net.lapis.application.MenuJobTestBase;
import senkron.net.lapis.data_layer.LapisStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Training programs (issue 16, jobs 2-6): current and past program, a day's exercises, strength and cardio detail. */
public class ProgramlarTest extends MenuJobTestBase {

    @Test
    public void currentProgramShowsItsDaysAndADayItsStrengthAndCardioExercises() throws Exception {
        loggedIn("ayse", "ayse123");
        // The current program opens from the home screen; its day list, group, trainer,
        // description and history button are checked against the seed.
        ProgramlarimActivity program = fromHome("Programlarım", ProgramlarimActivity.class);
        View gunler = program.findViewById(R.id.programGunleriList);
        find(gunler, "2. Gün");
        assertEquals(Arrays.asList("1. Gün", "2. Gün"), texts(gunler));
        assertEquals(Arrays.asList("Kilo Verme", "Eğitmen: Ali Kaya", "Yağ yakımı ve kuvvet"), Arrays.asList(text(program, R.id.program_grubu_field),
                text(program, R.id.program_egitmen_field), text(program, R.id.program_aciklama_field)));
        assertEquals(View.VISIBLE, program.findViewById(R.id.gecmis_programlar_btn).getVisibility());

        clickText(gunler, "1. Gün");
        // The started day screen is built through next, and its strength and cardio lists are
        // checked separately.
        ProgramGun gun = next(program, ProgramGun.class).get();
        View kuvvet = gun.findViewById(R.id.programGunList), kardiyo = gun.findViewById(R.id.programGunKardiyoList);
        find(kuvvet, "Squat");
        find(kardiyo, "Koşu Bandı");
        assertEquals(Arrays.asList("Bench Press", "Squat"), texts(kuvvet));
        assertEquals(Collections.singletonList("Koşu Bandı"), texts(kardiyo));
    }

    @Test
    public void strengthDetailOfTheCurrentProgramSavesTheWeightEnteredAndShowsIt() throws Exception {
        loggedIn("ayse", "ayse123");
        // Skips the day list by building ProgramGun from the extras a row would send: the day
        // label and the member program id 601.
        ProgramGun gun = programGun("1. Gün", 601, true);
        clickText(gun.findViewById(R.id.programGunList), "Bench Press");
        ProgramGunDetay detay = next(gun, ProgramGunDetay.class).get();
        // Expected in order: exercise name, sets, repetitions, machine number, planned weight and
        // tempo.
        assertEquals(Arrays.asList("Bench Press", "3", "12", "B4", "30", "2-0-2"), Arrays.asList(text(detay, R.id.hareket_adi),
                text(detay, R.id.set_no_field), text(detay, R.id.tekrar_field), text(detay, R.id.makina_no_field),
                text(detay, R.id.agirlik_field), text(detay, R.id.tempo_field)));

        // An empty weight is refused on the spot.
        detay.findViewById(R.id.agirlik_kaydet_btn).performClick();
        // An empty weight field is rejected with a snackbar.
        snackbar(detay, R.string.enter_valid_value);
        // Waits for that snackbar to go, so the next snackbar checked is the one shown by the
        // save.
        snackbarTimesOut(detay);

        ((EditText) detay.findViewById(R.id.kaldirilan_agirlik)).setText("32.5");
        detay.findViewById(R.id.agirlik_kaydet_btn).performClick();
        snackbar(detay, R.string.agirlik_kaydedildi);
        // After a save, the weight field shows the entered value.
        assertEquals("32.5", text(detay, R.id.agirlik_field));
        // A fresh service call confirms the weight was stored for program 601, day 1.
        assertTrue(call("GetUyeProgramDetay", "{\"UyeProgramID\":\"601\",\"Gun\":\"1. Gün\"}").contains("\"Agirlik\":\"32.5\""));
    }

    @Test
    public void cardioDetailShowsTheExerciseAndHandsItsVideoToThePlayerAutoplayingAsSet() throws Exception {
        loggedIn("ayse", "ayse123");
        // Autoplay is turned on in the store before the cardio screen is created.
        LapisStore.getInstance().put("PLAY_VIDEO_AUTOMATICALLY", true);
        ProgramGun gun = programGun("1. Gün", 601, true);
        clickText(gun.findViewById(R.id.programGunKardiyoList), "Koşu Bandı");
        ActivityController<KardiyoProgramGunDetay> controller = next(gun, KardiyoProgramGunDetay.class);
        KardiyoProgramGunDetay kardiyo = controller.get();
        // Expected in order: order, equipment, incline, duration, speed, heart-rate range and
        // note.
        assertEquals(Arrays.asList("1", "Koşu Bandı", "2", "20", "6.5", "120-140", "Isınma olarak yapın"), Arrays.asList(
                text(kardiyo, R.id.sira_labelField), text(kardiyo, R.id.ekipman_labelField), text(kardiyo, R.id.egim_labelField),
                text(kardiyo, R.id.sure_labelField), text(kardiyo, R.id.hiz_labelField), text(kardiyo, R.id.nabiz_labelField),
                text(kardiyo, R.id.prgAciklama_labelField)));
        // The player view's private mPlayer field is read so its media URI and play-when-ready
        // flag can be checked.
        Object player = field(kardiyo.findViewById(R.id.player_viewCardio), "mPlayer");
        // getDeclaredField finds the field on the object's own class only, so these names must
        // belong to the concrete player classes.
        assertEquals("http://127.0.0.1/video.mp4", String.valueOf(field(field(player, "mMediaSource"), "mUri")));
        assertEquals(true, field(player, "mPlayWhenReady"));

        // Left at 30 s and come back to: the rebuilt player goes on from there.
        ((SimpleExoPlayer) player).seekTo(0, 30000);
        // Runs a full background-and-return cycle; the player the view holds afterwards is
        // expected to resume at 30,000 ms.
        controller.pause().stop().restart().start().resume();
        assertEquals(30000L, ((SimpleExoPlayer) field(kardiyo.findViewById(R.id.player_viewCardio), "mPlayer")).getCurrentPosition());

        // Turned (recreated), the screen still shows the same exercise.
        controller.recreate();
        // After recreate, controller.get() returns the new instance, which must still show the
        // same exercise.
        assertEquals("Koşu Bandı", text(controller.get(), R.id.ekipman_labelField));
    }

    @Test
    public void cardioVideoWaitsWhenAutoplayIsOffAndNoVideoHidesThePlayer() throws Exception {
        loggedIn("ayse", "ayse123");
        ProgramGun gun = programGun("1. Gün", 601, true);
        clickText(gun.findViewById(R.id.programGunKardiyoList), "Koşu Bandı");
        KardiyoProgramGunDetay kardiyo = next(gun, KardiyoProgramGunDetay.class).get();
        Object player = field(kardiyo.findViewById(R.id.player_viewCardio), "mPlayer");
        // Autoplay is not set in this test, so the player is expected to load without starting.
        assertEquals(false, field(player, "mPlayWhenReady"));
        assertEquals(View.VISIBLE, kardiyo.findViewById(R.id.player_viewCardio).getVisibility());

        gun = programGun("2. Gün", 601, true);
        clickText(gun.findViewById(R.id.programGunKardiyoList), "Bisiklet");
        kardiyo = next(gun, KardiyoProgramGunDetay.class).get();
        // Its duration is absent in the seed: the field stays empty and the others are shown.
        assertEquals(Arrays.asList("1", "Bisiklet", "", "110-130"), Arrays.asList(text(kardiyo, R.id.sira_labelField),
                text(kardiyo, R.id.ekipman_labelField), text(kardiyo, R.id.sure_labelField), text(kardiyo, R.id.nabiz_labelField)));
        // The second day's cycling exercise has no video, so the player view is hidden.
        assertEquals(View.GONE, kardiyo.findViewById(R.id.player_viewCardio).getVisibility());
    }

    @Test
    public void aPastProgramOpensFromTheListReadOnly() throws Exception {
        loggedIn("ayse", "ayse123");
        ProgramlarimActivity guncel = Robolectric.buildActivity(ProgramlarimActivity.class).setup().get();
        guncel.findViewById(R.id.gecmis_programlar_btn).performClick();
        GecmisProgramActivity gecmis = next(guncel, GecmisProgramActivity.class).get();
        // The first past program is fetched straight from the service so the row label can be
        // built from its dates.
        JsonObject past = JsonParser.parseString(call("UserPastPrograms", "{\"MusteriID\":\"12\"}")).getAsJsonArray().get(0).getAsJsonObject();
        // The row label is the start date and end date, each with "00:00:00" removed, joined by "
        // - ", then two spaces and the localized suffix.
        clickText(gecmis.findViewById(R.id.gecmisProgramlarList), String.format("%s - %s  %s",
                past.get("baslangicTarihi").getAsString().replace("00:00:00", ""),
                past.get("bitisTarihi").getAsString().replace("00:00:00", ""), gecmis.getString(R.string.tarihli_program)));

        ProgramlarimActivity program = next(gecmis, ProgramlarimActivity.class).get();
        assertEquals("Başlangıç", text(program, R.id.program_grubu_field));
        // A program opened from history hides the history button.
        assertEquals(View.GONE, program.findViewById(R.id.gecmis_programlar_btn).getVisibility());
        clickText(program.findViewById(R.id.programGunleriList), "1. Gün");
        ProgramGun gun = next(program, ProgramGun.class).get();
        clickText(gun.findViewById(R.id.programGunList), "Leg Press");
        ProgramGunDetay detay = next(gun, ProgramGunDetay.class).get();
        assertEquals("60", text(detay, R.id.agirlik_field));
        // A past program's detail shows the stored weight but hides the container for saving a new
        // one.
        assertEquals(View.GONE, detay.findViewById(R.id.agirlik_kayit_contanier).getVisibility());
    }

    @Test
    public void aMemberWithoutProgramsIsToldSo() throws Exception {
        loggedIn("mehmet", "mehmet123");
        ProgramlarimActivity program = Robolectric.buildActivity(ProgramlarimActivity.class).setup().get();
        // With no current program, a snackbar says so; it must time out before the history button
        // is clicked.
        snackbar(program, R.string.guncel_program_yok);
        snackbarTimesOut(program);
        program.findViewById(R.id.gecmis_programlar_btn).performClick();
        // The history screen is empty as well and shows its own message.
        snackbar(next(program, GecmisProgramActivity.class).get(), R.string.gecmis_programim_yok);
    }

    /**
     * Builds the day screen from extras alone; the boolean is put under the "GECMIS_PROGRAM" key
     * as given.
     */
    private ProgramGun programGun(String gun, int uyeProgramID, boolean guncel) {
        Intent intent = new Intent().putExtra("PROGRAM_GUN", gun).putExtra("PROGRAM_UYE_ID", uyeProgramID).putExtra("GECMIS_PROGRAM", guncel);
        return Robolectric.buildActivity(ProgramGun.class, intent).setup().get();
    }

    /**
     * Reads a private field by reflection, making it accessible first.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
