/*
 * Checks the photo ticket check end to end and, apart from any activity, how ResultAdapter scores
 * one line. The photo test draws lines into a bitmap with photo, hands it to the waiting camera
 * request through takePhoto and reads the result container's texts. check writes the game, the
 * draw and a prize list into shared state, binds lines through one adapter holder, and reports the
 * last line's accent-coloured numbers and prize text. Each prize list pays i TL for tier i, so the
 * amount shown names the tier.
 */
package zenvomex.android.sansoyunlari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zenvomex.android.sansoyunlari.Activity.GameTypes;
import zenvomex.android.sansoyunlari.Activity.MainActivity;
import zenvomex.android.sansoyunlari.Adapter.ResultAdapter;
import zenvomex.android.sansoyunlari.Database.Preferences;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The ticket check by photo, and the prize rules that ResultAdapter applies to each ticket line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TicketCheckTest {

    /**
     * A photo of printed lines, as the camera app hands it over.
     */
    private static Bitmap photo(String... lines) {
        // Three lines give a 520 x 190 image with baselines at 45, 95 and 145, so the 28-pixel
        // text lines never overlap.
        Bitmap bitmap = Bitmap.createBitmap(520, 40 + 50 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(28);
        paint.setTypeface(Typeface.MONOSPACE);
        for (int i = 0; i < lines.length; i++)
            canvas.drawText(lines[i], 20, 45 + 50 * i, paint);
        return bitmap;
    }

    private static void takePhoto(Activity activity, Bitmap photo) throws InterruptedException {
        // Runs the main looper's queued tasks before the started-for-result intent is taken, so a
        // request the app posted after the tap is there.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", photo));
        Screen.settle(activity);
    }

    @Test
    public void aPhotoOfATicketShowsEachLineWithItsPrize() throws Exception {
        try (Screen.App app = new Screen.App(Paths.get("stubs/draws"))) {
            MainActivity activity = app.activity;
            // The first results must have loaded, shown by "Kişi Sayısı", before the photo button
            // is tapped.
            assertTrue(Screen.waitFor(() -> Screen.shows(activity, "Kişi Sayısı")));
            Screen.tap(activity, "Bileti Fotoğrafla Kontrol Et");
            Bitmap ticket = photo("A 05 12 21 33 44 07", "B 01 09 17 25 38 49", "C 03 12 33 40 44 49");
            takePhoto(activity, ticket);
            // Each line shows without its letter and spaces, "A 05 12 21 33 44 07" as
            // "051221334407"; only lines A and C are followed by a prize.
            assertEquals(List.of("12/12/2026", "051221334407", "Kazanç: 18250.4 TL", "010917253849",
                            "031233404449", "Kazanç: 412.75 TL", "Tekrar Dene", "Sonuçlara Dön"),
                    Screen.texts(activity.findViewById(R.id.container)));
            assertEquals(ticket, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.res_photo)).getDrawable()).getBitmap());

            Screen.tap(activity, "Tekrar Dene");
            takePhoto(activity, photo("MILLI PIYANGO"));
            assertEquals(List.of("12/12/2026", "Tekrar Dene", "Sonuçlara Dön"),
                    Screen.texts(activity.findViewById(R.id.container)));

            Screen.tap(activity, "Sonuçlara Dön");
            assertTrue(Screen.waitFor(() -> Screen.shows(activity, "SAYISAL LOTO")));
        }
    }

    /**
     * The last line as ResultAdapter shows it against the draw, whose tier i pays i TL, on a row
     * that showed the lines before: the number of coloured numbers, then the prize text.
     */
    private static String check(GameTypes game, String draw, int tiers, String... lines) {
        Context context = RuntimeEnvironment.getApplication();
        // The game is a static, and the draw and prize list are saved preferences, so each call
        // overwrites all three, keeping calls apart.
        MainActivity.CURRENT_GAME = game;
        Preferences.save(context, "currentNumbers", draw);
        StringBuilder bilenKisiler = new StringBuilder("[");
        for (int i = 0; i < tiers; i++)
            bilenKisiler.append(i == 0 ? "" : ",").append("{\"kisiBasinaDusenIkramiye\":").append(i).append("}");
        Preferences.save(context, "currentBilenKisi", bilenKisiler + "]");
        ResultAdapter adapter = new ResultAdapter(new ArrayList<>(List.of(lines)), context);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Every line is bound in turn onto the one holder, as a recycled row would be, so a line
        // without a prize must clear the text left by the line before.
        for (int i = 0; i < lines.length; i++)
            adapter.onBindViewHolder(holder, i);
        Spanned shown = (Spanned) ((TextView) holder.itemView.findViewById(R.id.tv_columnName)).getText();
        int accent = context.getResources().getColor(R.color.colorAccent);
        long coloured = List.of(shown.getSpans(0, shown.length(), ForegroundColorSpan.class)).stream()
                .filter(span -> span.getForegroundColor() == accent).count();
        // No prize leaves the result text empty, hence the trailing space in "2 ".
        return coloured + " " + ((TextView) holder.itemView.findViewById(R.id.tv_columnResult)).getText();
    }

    @Test
    public void sayisalAndSuperLotoPayFromThreeMatches() {
        String draw = "05 - 12 - 21 - 33 - 44 - 49";
        // With four tiers, two matches pay nothing, three pay tier 0 (0.0 TL) and six pay tier 3
        // (3.0 TL); in Süper Loto, four pay tier 1.
        assertEquals("2 ", check(GameTypes.SAYISAL_LOTO, draw, 4, "051200000000"));
        assertEquals("3 Kazanç: 0.0 TL", check(GameTypes.SAYISAL_LOTO, draw, 4, "051221000000"));
        assertEquals("6 Kazanç: 3.0 TL", check(GameTypes.SAYISAL_LOTO, draw, 4, "051221334449"));
        assertEquals("4 Kazanç: 1.0 TL", check(GameTypes.SUPER_LOTO, draw, 4, "051221330000"));
        // Only whole pairs match: the 12 in "01 21" does not.
        assertEquals("3 Kazanç: 0.0 TL", check(GameTypes.SAYISAL_LOTO, draw, 4, "050121434900"));
        // The first line pays 3.0 TL, yet the second, bound after it on the same row, shows no
        // prize.
        assertEquals("2 ", check(GameTypes.SAYISAL_LOTO, draw, 4, "051221334449", "051200000000"));
    }

    @Test
    public void sansTopuPaysByMatchesAndTheExtraBall() {
        String draw = "03 - 11 - 19 - 24 - 31 - 07";
        // The sixth ticket pair is matched against the draw's last number, 07, and counted among
        // the coloured. One match plus 07 pays tier 0, and one match alone pays nothing. Three pay
        // tier 2, three plus 07 tier 3, four plus 07 tier 5, and five plus 07 tier 7.
        assertEquals("2 Kazanç: 0.0 TL", check(GameTypes.SANS_TOPU, draw, 8, "035055565707"));
        assertEquals("1 ", check(GameTypes.SANS_TOPU, draw, 8, "115055565708"));
        assertEquals("3 Kazanç: 2.0 TL", check(GameTypes.SANS_TOPU, draw, 8, "111924505508"));
        assertEquals("4 Kazanç: 3.0 TL", check(GameTypes.SANS_TOPU, draw, 8, "111924505507"));
        assertEquals("5 Kazanç: 5.0 TL", check(GameTypes.SANS_TOPU, draw, 8, "111924035507"));
        assertEquals("6 Kazanç: 7.0 TL", check(GameTypes.SANS_TOPU, draw, 8, "111924310307"));
        // Only whole pairs match: the 31 in "03 11" does not.
        assertEquals("3 Kazanç: 1.0 TL", check(GameTypes.SANS_TOPU, draw, 8, "031150555707"));
    }

    @Test
    public void onNumaraPaysForNoMatchAndFromSix() {
        String draw = "02 - 05 - 09 - 13 - 17 - 21 - 26 - 30 - 34 - 38 - 41 - 45 - 49 - 52 - 56 - 60 - 63 - 67 - 71 - 74 - 77 - 80";
        // Of ten numbers, none in the draw pays tier 0, three pay nothing, and seven pay tier 2
        // (2.0 TL).
        assertEquals("0 Kazanç: 0.0 TL", check(GameTypes.ON_NUMARA, draw, 6, "01031011122031404243"));
        assertEquals("3 ", check(GameTypes.ON_NUMARA, draw, 6, "02050911122031404243"));
        assertEquals("7 Kazanç: 2.0 TL", check(GameTypes.ON_NUMARA, draw, 6, "02050913172126404243"));
    }
}
