/*
 * Starts the app on a draw folder served locally and waits for the first tier row. It then checks
 * each game's results screen: the title, the date line, the balls under the result frame and the
 * tier texts, plus what is stored in Preferences for the ticket check. Held requests let tests
 * reorder answers and recreate the activity mid-request. A temporary folder lets one test remove a
 * draw file after the date list was served.
 */
package zenvomex.android.sansoyunlari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import zenvomex.android.sansoyunlari.Activity.MainActivity;
import zenvomex.android.sansoyunlari.Database.Preferences;

import io.reactivex.plugins.RxJavaPlugins;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The draw results screen of each game, from the start, against the sample draws.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultsTest {

    private Screen.App app;
    private MainActivity activity;

    private void open(Path draws) throws Exception {
        app = new Screen.App(draws);
        activity = app.activity;
        // A tier label means the first draw has been bound; settling then waits until the texts
        // stop changing.
        assertTrue(Screen.waitFor(() -> Screen.shows(activity, "Kişi Sayısı")));
        Screen.settle(activity);
    }

    @After
    public void stop() {
        app.close();
    }

    private List<String> balls() {
        return Screen.texts(activity.findViewById(R.id.frame_resultRoot));
    }

    private void assertDraw(String title, String date, String numbers, String... tiers) {
        // The first shown text is the game title, since it comes first in layout order.
        assertEquals(title, Screen.texts(activity).get(0));
        assertTrue(Screen.shows(activity, "Çekiliş Sonuçları " + date));
        // Balls compare one to one, in layout order, with the space-split string.
        assertEquals(Arrays.asList(numbers.split(" ")), balls());
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(Arrays.asList(tiers)));
    }

    @Test
    public void opensOnTheNewestSayisalLotoDraw() throws Exception {
        open(Paths.get("stubs/draws"));
        assertDraw("SAYISAL LOTO", "12/12/2026", "05 12 21 33 44 49",
                "3 Bilen", "Kişi Sayısı 61234", "32.50 TL", "6 Bilen", "Kişi Sayısı 1", "4,250,000.00 TL");
        // The shown date is also stored under currentDate for the ticket check.
        assertEquals("12/12/2026", Preferences.getString(activity, "currentDate"));
    }

    @Test
    public void theDateRowOpensTheDatesAndAnotherDateLoadsItsDraw() throws Exception {
        open(Paths.get("stubs/draws"));
        Screen.tap(activity, "Çekiliş Sonuçları");
        assertTrue(Screen.waitFor(() -> Screen.shows(activity, "09/12/2026")));
        Screen.tap(activity, "09/12/2026");
        Screen.settle(activity);
        assertDraw("SAYISAL LOTO", "09/12/2026", "03 08 17 26 38 45", "Kişi Sayısı 58410", "398.10 TL");
        // The numbers are stored in the server's hyphenated form, not as the split ball texts.
        assertEquals("03 - 08 - 17 - 26 - 38 - 45", Preferences.getString(activity, "currentNumbers"));
    }

    @Test
    public void theMenuSwitchesGames() throws Exception {
        open(Paths.get("stubs/draws"));
        shadowOf(activity).clickMenuItem(R.id.menu_sansTopu);
        Screen.settle(activity);
        // Each menu switch loads a draw with no date picked, because the spinner selects its first
        // item by itself.
        assertDraw("ŞANS TOPU", "11/12/2026", "03 11 19 24 31 07", "1+1 Bilen", "Kişi Sayısı 90312", "9.00 TL");

        shadowOf(activity).clickMenuItem(R.id.menu_superLoto);
        Screen.settle(activity);
        assertDraw("SÜPER LOTO", "10/12/2026", "04 15 23 36 41 52", "3 Bilen", "Kişi Sayısı 22310", "35.00 TL");

        shadowOf(activity).clickMenuItem(R.id.menu_onNumara);
        Screen.settle(activity);
        assertDraw("ON NUMARA", "14/12/2026", "02 05 09 13 17 21 26 30 34 38 41 45 49 52 56 60 63 67 71 74 77 80",
                "Hiç Bilemeyen", "Kişi Sayısı 3120", "12.50 TL");
    }

    @Test
    public void aDrawThatComesLateIsDroppedOnceAnotherDateIsPickedOrTheScreenGoes() throws Exception {
        open(Paths.get("stubs/draws"));
        List<Runnable> requests = Screen.holdRequests();
        Screen.pickDate(activity, "09/12/2026");
        Screen.pickDate(activity, "12/12/2026");
        // The answer for 12/12 comes before the one for 09/12.
        requests.remove(1).run();
        Screen.settle(activity);
        requests.remove(0).run();
        Screen.settle(activity);
        assertDraw("SAYISAL LOTO", "12/12/2026", "05 12 21 33 44 49", "Kişi Sayısı 61234");

        // The phone turns while 09/12 loads, so the screen is made anew.
        Screen.pickDate(activity, "09/12/2026");
        // Recreation destroys the fragment that started the request; the held answer then runs
        // against a screen that is gone.
        activity.recreate();
        List<Throwable> errors = new ArrayList<>();
        // Errors that no subscriber handles reach this handler, so an empty list means the late
        // answer caused no crash-level error.
        RxJavaPlugins.setErrorHandler(errors::add);
        requests.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), errors);
    }

    @Test
    public void aDrawTheServerLacksLeavesTheScreenAsItWas() throws Exception {
        Path draws = Files.createTempDirectory("draws");
        Files.createDirectories(draws.resolve("sayisal"));
        // Only two draw files are copied into a fresh folder, so one can be deleted without
        // touching stubs/draws.
        for (String file : new String[]{"SAY_20261212.json", "SAY_20261209.json"})
            Files.copy(Paths.get("stubs/draws/sayisal", file), draws.resolve("sayisal").resolve(file));
        open(draws);
        // Deleted after the date list was served, so the date is still offered but its file cannot
        // be fetched.
        Files.delete(draws.resolve("sayisal/SAY_20261209.json"));
        Screen.pickDate(activity, "09/12/2026");
        assertDraw("SAYISAL LOTO", "12/12/2026", "05 12 21 33 44 49", "Kişi Sayısı 61234", "32.50 TL");
        // A failed load leaves the stored date as it was.
        assertEquals("12/12/2026", Preferences.getString(activity, "currentDate"));
    }
}
