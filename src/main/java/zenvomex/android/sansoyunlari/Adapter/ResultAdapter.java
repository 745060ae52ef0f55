/*
 * Shows the user's played lines and checks each one against the latest draw. Each item is a line
 * of two-digit numbers written back to back. At bind time the adapter reads two values from
 * Preferences: the draw values under "currentNumbers", separated by dashes, and the prize tiers
 * under "currentBilenKisi", a JSON list of BilenKisiler. It colours the pairs found in the draw
 * with colorAccent and uses the match count to pick a tier whose per-person prize it shows. The
 * static MainActivity.CURRENT_GAME, read at each bind, decides which matching and tier rules
 * apply, so rows bound before a game change keep the old rules until they are rebound.
 */
package zenvomex.android.sansoyunlari.Adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import zenvomex.android.sansoyunlari.Activity.GameTypes;
import zenvomex.android.sansoyunlari.Activity.MainActivity;
import zenvomex.android.sansoyunlari.Database.Preferences;
import zenvomex.android.sansoyunlari.Model.BilenKisiler;
import zenvomex.android.sansoyunlari.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<String> arrayList;
    private Context context;


    /**
     * tv_columnName holds the highlighted line, and mTv_columnResult holds the prize text when a
     * tier is matched.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView tv_columnName, mTv_columnResult;

        ViewHolder(View itemView) {
            super(itemView);

            tv_columnName = itemView.findViewById(R.id.tv_columnName);
            mTv_columnResult = itemView.findViewById(R.id.tv_columnResult);

        }
    }

    /**
     * With a null context the fields stay null and getItemCount reports zero rows.
     */
    public ResultAdapter(ArrayList<String> data, Context context) {
        if (context == null)
            return;
        this.arrayList = data;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_your_layout_one, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        try {
            // For Şans Topu the line's last two characters are the extra ball; in the other games
            // every pair is a main number.
            String currentNumber = arrayList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            // Cleared first, so a recycled row shows no prize of an earlier line.
            viewHolder.mTv_columnResult.setText("");

            Spannable spannable = new SpannableString(currentNumber);
            // Both stored values are re-read, and the JSON re-parsed, for every bound row. If the
            // stored draw string is null, replaceAll throws NullPointerException, and the outer
            // catch skips the row without setting its line text.
            String initialCardValues = Preferences.getString(context,"currentNumbers");

            // Spaces are removed before splitting, so "05 - 12 - 23" yields the values 05, 12 and
            // 23.
            String[] stringArray = initialCardValues.replaceAll(" ","").split("-");


            String currentBilen = Preferences.getString(context,"currentBilenKisi");
            Type type = new TypeToken<List<BilenKisiler>>() {}.getType();
            // Gson returns null for a null JSON string. The tier list is then null, and the first
            // tier lookup throws NullPointerException.
            List<BilenKisiler> currBilen = new Gson().fromJson(currentBilen, type);

            if (MainActivity.CURRENT_GAME == GameTypes.SANS_TOPU) {

                // With "051223334407", split is "0512233344" (the main numbers) and split2 is "07"
                // (the ball).
                String split = currentNumber.substring(0, currentNumber.length() - 2);
                String split2 = currentNumber.substring(currentNumber.length() - 2);
                // The draw must hold exactly six values: five main numbers copied into
                // resultArray, then the extra ball. Fewer than six throws
                // ArrayIndexOutOfBoundsException here, and more than six overflows resultArray
                // during the copy. Neither exception is caught in this method.
                String sonBiletNo = stringArray[5];
                int counter = 0;

                String[] resultArray = new String[5];

                for (int i = 0; i < stringArray.length - 1; i++) {
                    resultArray[i] = stringArray[i];
                    // Logs each main draw number at error level on every bind.
                    Log.e("SANS TOPU: ", resultArray[i]);
                }


                for (String s : resultArray) {
                    // Matching is a substring search, and the highlight spans two characters, so
                    // numbers are expected as two-digit pairs. A find that straddles two pairs is
                    // skipped.
                    int index = split.indexOf(s);
                    while (index % 2 == 1) index = split.indexOf(s, index + 1);
                    // In Java -1 % 2 is -1, so a miss ends the skip loop and reaches here
                    // unhighlighted. For example, split "0512233344" with the value "23" gives
                    // index 4, so characters 4 and 5 are coloured and counter becomes 1.
                    if (index != -1) {
                        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)), index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        counter++;
                    }
                }
                // The ball match uses contains rather than equals, so the stored ball value only
                // has to include the line's two ball digits.
                if (sonBiletNo.contains(split2)) {
                    spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)), currentNumber.length() - 2, currentNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Tier indices follow the stored JSON order: 1+ball is 0, 2+ball 1, 3 is 2, 3+ball
                // 3, 4 is 4, 4+ball 5, 5 is 6 and 5+ball 7. No match, or one or two matches
                // without the ball, leaves the result text empty.
                if (counter == 1 && sonBiletNo.contains(split2)) {
                    viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " + currBilen.get(0).getKisiBasinaDusenIkramiye() + " TL"));
                }

                if (counter == 2 && sonBiletNo.contains(split2)) {
                    viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " + currBilen.get(1).getKisiBasinaDusenIkramiye() + " TL"));
                }

                if (counter == 3) {
                    viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " + currBilen.get(2).getKisiBasinaDusenIkramiye() + " TL"));
                }

                // This runs after the plain count-3 check and overwrites its text when the ball
                // also matches. Counts 4 and 5 follow the same order, so swapping any such pair
                // would show the lower tier.
                if (counter == 3 && sonBiletNo.contains(split2)) {
                    viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " + currBilen.get(3).getKisiBasinaDusenIkramiye() + " TL"));
                }

                if (counter == 4) {
                    viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " + currBilen.get(4).getKisiBasinaDusenIkramiye() + " TL"));
                }

                if (counter == 4 && sonBiletNo.contains(split2)) {
                    viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " + currBilen.get(5).getKisiBasinaDusenIkramiye() + " TL"));
                }

                if (counter == 5) {
                    viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " + currBilen.get(6).getKisiBasinaDusenIkramiye() + " TL"));
                }
                if (counter == 5 && sonBiletNo.contains(split2)) {
                    viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " + currBilen.get(7).getKisiBasinaDusenIkramiye() + " TL"));
                }

            } else {
                // Outside Şans Topu, every draw value is searched among the line's two-digit pairs
                // and counted once if found.
                int counter = 0;
                // The whole draw list is matched here. A value found at two even positions still
                // counts once, since only its first even match is used.
                for (String s : stringArray) {
                    int index = currentNumber.indexOf(s);
                    while (index % 2 == 1) index = currentNumber.indexOf(s, index + 1);
                    if (index != -1) {
                        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)), index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        counter++;
                    }
                }
                try {
                    // On Numara maps 0 matches to tier 0 and 6 to 10 matches to tiers 1 to 5.
                    // Counts 1 to 5 leave the result text empty.
                    if(MainActivity.CURRENT_GAME == GameTypes.ON_NUMARA) {
                        if (counter == 0) {
                            viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " +currBilen.get(0).getKisiBasinaDusenIkramiye() + " TL" ));
                        } else if(counter == 6) {
                            viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " +currBilen.get(1).getKisiBasinaDusenIkramiye() + " TL" ));
                        } else if(counter == 7) {
                            viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " +currBilen.get(2).getKisiBasinaDusenIkramiye() + " TL" ));
                        } else if(counter == 8) {
                            viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " +currBilen.get(3).getKisiBasinaDusenIkramiye() + " TL" ));
                        } else if(counter == 9) {
                            viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " +currBilen.get(4).getKisiBasinaDusenIkramiye() + " TL" ));
                        } else if(counter == 10) {
                            viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " +currBilen.get(5).getKisiBasinaDusenIkramiye() + " TL" ));
                        }
                    }

                    // Super Loto and Sayısal Loto map 3, 4, 5 and 6 matches to tiers 0 to 3. Other
                    // counts, and games handled by neither block, show only the highlighting.
                    if(MainActivity.CURRENT_GAME == GameTypes.SUPER_LOTO || MainActivity.CURRENT_GAME == GameTypes.SAYISAL_LOTO) {
                        if (counter == 3) {
                            viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " +currBilen.get(0).getKisiBasinaDusenIkramiye() + " TL" ));
                        } else if(counter == 4) {
                            viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " +currBilen.get(1).getKisiBasinaDusenIkramiye() + " TL" ));
                        } else if(counter == 5) {
                            viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " +currBilen.get(2).getKisiBasinaDusenIkramiye() + " TL" ));
                        } else if(counter == 6) {
                            viewHolder.mTv_columnResult.setText(String.valueOf("Kazanç: " +currBilen.get(3).getKisiBasinaDusenIkramiye() + " TL" ));
                        }
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
            // Set last, so the text carries every span added above. SPANNABLE keeps the spans on
            // the TextView's text.
            viewHolder.tv_columnName.setText(spannable, TextView.BufferType.SPANNABLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows instead of throwing.
        return (arrayList == null) ? 0 : arrayList.size();
    }





}
