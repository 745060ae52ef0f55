/*
 * Test helpers that start the app against a local draw server and act on it through the view tree.
 * Texts are gathered depth-first from the activity window and any dialog on show. Waits spin the
 * main looper in 50 ms steps, and taps climb from the matched text to the nearest list row or
 * clickable ancestor. holdRequests swaps the io scheduler for one that queues work, and App.close
 * undoes this with RxJavaPlugins.reset.
 */
package zenvomex.android.sansoyunlari;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import drawserver.DrawServer;
import zenvomex.android.sansoyunlari.Activity.GameTypes;
import zenvomex.android.sansoyunlari.Activity.MainActivity;
import zenvomex.android.sansoyunlari.Retrofit.Constant;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the start and the tests do as the host and as a person: the draw server, waiting for the
 * screen, reading and tapping it.
 */
public class Screen {

    /**
     * The app freshly started on the draw files of a folder, served on localhost; closing it ends
     * both.
     */
    public static class App implements AutoCloseable {

        public final MainActivity activity;
        private final HttpServer server;
        private final ActivityController<MainActivity> controller;

        public App(Path draws) throws IOException {
            server = DrawServer.start(draws);
            // Set before the activity starts, since ApiClient reads it each time a client is
            // built.
            Constant.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
            // Without this, static state from a previous test would leak in; every run starts on
            // Sayisal Loto.
            MainActivity.CURRENT_GAME = GameTypes.SAYISAL_LOTO;
            // setup runs create, start, resume and visible, so the first date request is already
            // under way when this returns.
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            activity = controller.get();
        }

        @Override
        public void close() {
            // The activity closes before the server stops, and the RxJava hooks reset last, so a
            // later test gets a real io scheduler.
            controller.close();
            server.stop(0);
            RxJavaPlugins.reset();
        }
    }

    /**
     * From now on each request waits, as on a slow network, in the list returned until the test
     * runs it; closing the app lets requests go straight again.
     */
    public static List<Runnable> holdRequests() {
        List<Runnable> requests = new ArrayList<>();
        // Schedulers.from uses the list's add as its executor, so subscribeOn work lands in the
        // list instead of running. The test runs entries on its own thread, in any order it likes.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(requests::add));
        return requests;
    }

    /**
     * Runs the main looper until the condition holds; false after five seconds.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds with a 50 ms sleep make the five seconds; idling runs posted main-thread
        // work, delivered answers included.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return true;
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Runs the main looper until the texts shown stay the same for half a second.
     */
    public static void settle(Activity activity) throws InterruptedException {
        String[] last = {""};
        int[] same = {0};
        waitFor(() -> {
            String now = texts(activity).toString();
            // Counts consecutive rounds with identical texts; 10 rounds of 50 ms make the half
            // second. A timeout just returns, with no failure.
            same[0] = now.equals(last[0]) ? same[0] + 1 : 0;
            last[0] = now;
            return same[0] == 10;
        });
    }

    /**
     * The activity's window and, over it, the dialog on show.
     */
    public static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        // ShadowDialog tracks the most recently shown dialog, so an older dialog beneath it is not
        // read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing())
            windows.add(dialog.getWindow().getDecorView());
        return windows;
    }

    /**
     * The texts shown, in layout order.
     */
    public static List<String> texts(Activity activity) {
        return texts(windows(activity).toArray(new View[0]));
    }

    public static List<String> texts(View... views) {
        List<String> texts = new ArrayList<>();
        for (View view : views)
            collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and all their children are skipped, and empty texts are left out, so the
        // list holds only visible words.
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    public static boolean shows(Activity activity, String text) {
        // Substring match, so a label such as the date line's prefix matches the full line.
        return texts(activity).stream().anyMatch(t -> t.contains(text));
    }

    /**
     * Taps the shown text as a finger would: the list row or the tap target that holds it.
     */
    public static void tap(Activity activity, String text) {
        List<View> windows = windows(activity);
        // Searches only the topmost window, so a dialog on show takes taps ahead of the activity.
        View view = find(windows.get(windows.size() - 1), text);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // A view inside an AdapterView is clicked as that list's item, which fires its item
            // listener the way choosing a spinner entry does.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
        // Reached when no text matched or nothing on its path is clickable; the message lists what
        // was shown.
        throw new AssertionError("nothing to tap shows " + text + ": " + texts(activity));
    }

    /**
     * Picks another draw date: opens the dates from the date row and taps one.
     */
    public static void pickDate(Activity activity, String date) throws InterruptedException {
        tap(activity, "Çekiliş Sonuçları");
        // Settles so the dropdown is open before the date is looked for.
        settle(activity);
        tap(activity, date);
        settle(activity);
    }

    private static View find(View view, String text) {
        if (!view.isShown())
            return null;
        // The first match in depth-first order wins, by substring.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
            return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
