/*
 * Drives the app in Robolectric against a local draw server started on stubs/draws. Menu clicks
 * switch the game and open the prediction screen, whose balls are read back as integers and
 * checked for count, range and order. The lottery screen is checked for its tiers, a tier of
 * unknown type, row rebinding and answers arriving out of order. Each test gets a fresh app in
 * @Before, closed in @After, which also resets the RxJava hooks set by holdRequests.
 */
package zenvomex.android.sansoyunlari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zenvomex.android.sansoyunlari.Activity.MainActivity;

import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The random pick of each game and the Milli Piyango results, from the options menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicksAndPiyangoTest {

    private Screen.App app;
    private MainActivity activity;

    @Before
    public void open() throws Exception {
        app = new Screen.App(Paths.get("stubs/draws"));
        activity = app.activity;
    }

    @After
    public void stop() {
        app.close();
    }

    /**
     * Runs pending main-thread work first, so a fresh pick is drawn; every text shown under the
     * result frame must parse as an integer.
     */
    private List<Integer> pick() {
        shadowOf(Looper.getMainLooper()).idle();
        return Screen.texts(activity.findViewById(R.id.frame_resultRoot)).stream()
                .map(Integer::valueOf).collect(Collectors.toList());
    }

    /**
     * count distinct numbers of 1..max, sorted, and then the extra balls, each in 1..13.
     */
    private static void assertPick(List<Integer> pick, int count, int max, int extras) {
        assertEquals(pick.toString(), count + extras, pick.size());
        List<Integer> main = pick.subList(0, count);
        // The main numbers equal their own distinct, sorted copy only when they are already
        // ascending with no repeats.
        assertEquals(main.stream().distinct().sorted().collect(Collectors.toList()), main);
        // Once sortedness holds, bounding the first and the last bounds them all.
        assertTrue(pick.toString(), main.get(0) >= 1 && main.get(count - 1) <= max);
        pick.subList(count, pick.size()).forEach(extra -> assertTrue(extra >= 1 && extra <= 13));
    }

    @Test
    public void eachGamePicksItsOwnNumbersAndATapPicksAfresh() {
        // Each row holds the menu item, main count, top of the pool and extra balls; for example,
        // Sans Topu is five of 1..34 plus one extra.
        int[][] games = {{R.id.menu_sayisalLoto, 6, 49, 0}, {R.id.menu_sansTopu, 5, 34, 1},
                {R.id.menu_superLoto, 6, 54, 0}, {R.id.menu_onNumara, 10, 80, 0}};
        for (int[] game : games) {
            shadowOf(activity).clickMenuItem(game[0]);
            shadowOf(activity).clickMenuItem(R.id.menu_tahmin);
            List<Integer> first = pick();
            assertPick(first, game[1], game[2], game[3]);
            Screen.tap(activity, "Yeni Tahmin");
            List<Integer> second = pick();
            assertPick(second, game[1], game[2], game[3]);
            // Two picks could match by chance, but with these pools the odds are tiny.
            assertNotEquals(first, second);
        }
    }

    @Test
    public void sansTopuPicksReachTheTopOfThePool() {
        shadowOf(activity).clickMenuItem(R.id.menu_sansTopu);
        shadowOf(activity).clickMenuItem(R.id.menu_tahmin);
        boolean top = false;
        // Each pick holds 34 with chance 5/34, so 300 straight misses have odds near e^-48 unless
        // the top number can never be drawn.
        for (int i = 0; i < 300 && !top; i++) {
            top = pick().subList(0, 5).contains(34);
            Screen.tap(activity, "Yeni Tahmin");
        }
        assertTrue(top);
    }

    @Test
    public void milliPiyangoShowsEachTierOfThePickedDraw() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.menu_piyango);
        // Waits until a tier label shows, meaning the first date's answer has been bound to the
        // list.
        assertTrue(Screen.waitFor(() -> Screen.shows(activity, "Son Altı Rakama Göre")));
        Screen.settle(activity);
        assertTrue(Screen.texts(activity).containsAll(List.of("MİLLİ PİYANGO", "Çekiliş Sonuçları 09/12/2026",
                "10,000,000.00 TL", "482915, \n", "Son Beş Rakama Göre", "100,000.00 TL", "12345, \n67890, ")));

        Screen.tap(activity, "Çekiliş Sonuçları");
        Screen.settle(activity);
        Screen.tap(activity, "30/11/2026");
        assertTrue(Screen.waitFor(() -> Screen.shows(activity, "103472")));

        // The last tier, of a type the app doesn't know, shows its prize and numbers with no label.
        RecyclerView list = activity.findViewById(R.id.rec_list);
        // Position 6 is the last tier of this draw; scrolling first ensures a holder is bound
        // there.
        list.scrollToPosition(6);
        Screen.settle(activity);
        RecyclerView.ViewHolder unknown = list.findViewHolderForAdapterPosition(6);
        assertEquals("", ((TextView) unknown.itemView.findViewById(R.id.tv_bilenScore)).getText().toString());
        assertEquals("889120, \n", ((TextView) unknown.itemView.findViewById(R.id.tv_bilenCount)).getText().toString());

        // A recycled row shows only its new tier's numbers.
        list.getAdapter().onBindViewHolder(unknown, 0);
        assertEquals("103472, \n", ((TextView) unknown.itemView.findViewById(R.id.tv_bilenCount)).getText().toString());

        // The answer for 09/12 comes before the one for 30/11, picked after it.
        List<Runnable> requests = Screen.holdRequests();
        Screen.pickDate(activity, "09/12/2026");
        Screen.pickDate(activity, "30/11/2026");
        // Runs the later pick's request first and the earlier pick's last. getResult disposed the
        // earlier subscription, so its late answer must not reach the screen.
        requests.remove(1).run();
        Screen.settle(activity);
        requests.remove(0).run();
        Screen.settle(activity);
        assertTrue(Screen.shows(activity, "Çekiliş Sonuçları 30/11/2026"));
    }
}
