/*
 * Picks random, distinct, sorted numbers for the game in MainActivity.CURRENT_GAME and shows them
 * in a number view inside frame_resultRoot. onCreateView reads the game once to set the range top
 * (max), the pick count (numberCount) and the heading, then draws a first set. Each tap on
 * ly_changeTahmin empties the frame and draws again. The frame therefore holds one result view at
 * a time. createTahmin relies on max and numberCount already being set, so it must run after
 * onCreateView has assigned them.
 */
package zenvomex.android.sansoyunlari.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import zenvomex.android.sansoyunlari.Activity.GameTypes;
import zenvomex.android.sansoyunlari.Activity.MainActivity;
import zenvomex.android.sansoyunlari.R;
import zenvomex.android.sansoyunlari.Views.ViewOnNumaraTahmin;
import zenvomex.android.sansoyunlari.Views.ViewSansTopu;
import zenvomex.android.sansoyunlari.Views.ViewSayisalLoto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TahminFragment extends Fragment {

    LinearLayout ly_changeTahmin;
    FrameLayout frame_resultRoot;
    /**
     * max is the highest number that can be drawn and numberCount is how many slots the result
     * view gets; both are fixed per view creation.
     */
    int max, numberCount;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tahmin, container, false);
        frame_resultRoot = v.findViewById(R.id.frame_resultRoot);
        ly_changeTahmin = v.findViewById(R.id.ly_changeTahmin);
        // Removing the old views first keeps the previous result from stacking under the new one.
        ly_changeTahmin.setOnClickListener(v1 -> {
            frame_resultRoot.removeAllViews();
            createTahmin();
        });
        // The game selects the top of the range: SAYISAL_LOTO 49, SANS_TOPU 34, SUPER_LOTO 54,
        // ON_NUMARA 80. Any other value falls back to 49.
        max = MainActivity.CURRENT_GAME == GameTypes.SAYISAL_LOTO ? 49: MainActivity.CURRENT_GAME == GameTypes.SANS_TOPU? 34: MainActivity.CURRENT_GAME == GameTypes.SUPER_LOTO ? 54: MainActivity.CURRENT_GAME == GameTypes.ON_NUMARA ? 80: 49;
        // ON_NUMARA gets ten slots; every other game, including an unmatched one, gets six.
        numberCount = MainActivity.CURRENT_GAME == GameTypes.SAYISAL_LOTO  ? 6:
                MainActivity.CURRENT_GAME == GameTypes.SANS_TOPU ? 6:
                MainActivity.CURRENT_GAME == GameTypes.SUPER_LOTO   ? 6:
                MainActivity.CURRENT_GAME == GameTypes.ON_NUMARA ? 10: 6;

        TextView tv_gameType = v.findViewById(R.id.tv_gameType);
        // An unmatched game shows "HATA" as the heading, and createTahmin then adds no view.
        tv_gameType.setText(MainActivity.CURRENT_GAME == GameTypes.SAYISAL_LOTO ? "SAYISAL LOTO TAHMİN" : MainActivity.CURRENT_GAME == GameTypes.SANS_TOPU ? "ŞANS TOPU TAHMİN" : MainActivity.CURRENT_GAME == GameTypes.SUPER_LOTO ? "SÜPER LOTO TAHMİN":MainActivity.CURRENT_GAME == GameTypes.ON_NUMARA ? "ON NUMARA TAHMİN": "HATA");
        createTahmin();
        return v;
    }

    /**
     * Draws without repeats by shuffling the whole range and taking a prefix, which requires
     * numberCount to be no greater than max. For a game outside the three branches, nothing is
     * added to the frame.
     */
    void createTahmin(){

        List<Integer> numberList = new ArrayList<>();
        List<Integer> resultList = new ArrayList<>();

        if (MainActivity.CURRENT_GAME == GameTypes.SAYISAL_LOTO || MainActivity.CURRENT_GAME == GameTypes.SUPER_LOTO) {
            ViewSayisalLoto viewSayisalLoto = new ViewSayisalLoto(getActivity());
            for (int i=1; i<=max;i++){
                numberList.add(i);
            }
            // Example: shuffling 1..49 might give [27, 4, 41, 9, 33, 18, ...]. The first six are
            // then sorted to [4, 9, 18, 27, 33, 41] and turned into strings.
            Collections.shuffle(numberList);
            for (int j=0; j<numberCount; j++){
                resultList.add(numberList.get(j));
            }
            Collections.sort(resultList);
            String a[] = new String[numberCount];
            for (int k=0; k<numberCount ; k++){
                a[k] = Integer.toString(resultList.get(k));
            }
            viewSayisalLoto.setNumbers(a);
            frame_resultRoot.addView(viewSayisalLoto);
        } else if (MainActivity.CURRENT_GAME == GameTypes.SANS_TOPU) {
            ViewSansTopu viewSansTopu = new ViewSansTopu(getActivity());
            for (int i=1; i<=max;i++){
                numberList.add(i);
            }
            Collections.shuffle(numberList);
            // Only five picks come from 1..34 here; the sixth slot is kept for a separate draw.
            for (int j=0; j<numberCount - 1; j++){
                resultList.add(numberList.get(j));
            }
            Collections.sort(resultList);
            String a[] = new String[numberCount];
            // Five main picks fill the first slots; the sixth slot is filled separately below.
            for (int k=0; k<numberCount - 1; k++){
                a[k] = Integer.toString(resultList.get(k));
            }
            Random rand = new Random();
            // nextInt(13) + 1 yields 1 to 13. It is drawn independently of the five, so it may
            // equal one of them. Index 5 is the last slot only because numberCount is 6 for this
            // game.
            a[5] = Integer.toString(rand.nextInt(13) +1);
            viewSansTopu.setNumbers(a);
            frame_resultRoot.addView(viewSansTopu);
        } else if (MainActivity.CURRENT_GAME == GameTypes.ON_NUMARA) {
            ViewOnNumaraTahmin viewOnNumaraTahmin = new ViewOnNumaraTahmin(getActivity());
            for (int i=1; i<=max;i++){
                numberList.add(i);
            }
            Collections.shuffle(numberList);
            for (int j=0; j<numberCount; j++){
                resultList.add(numberList.get(j));
            }
            Collections.sort(resultList);
            String a[] = new String[numberCount];
            for (int k=0; k<numberCount ; k++){
                a[k] = Integer.toString(resultList.get(k));
            }
            viewOnNumaraTahmin.setNumbers(a);
            frame_resultRoot.addView(viewOnNumaraTahmin);
        }



    }

}
