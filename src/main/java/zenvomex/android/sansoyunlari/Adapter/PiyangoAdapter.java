/*
 * Lists lottery prize categories in a RecyclerView, one row per Sonuclar item. The constructor
 * keeps the caller's list and context and gets a LayoutInflater. onCreateViewHolder inflates
 * item_bilen_kisi_piyango, and the holder caches its three TextViews. onBindViewHolder maps the
 * item's type code to a Turkish label, shows its prize as a formatted TL amount and lists its
 * winning numbers. The list is held by reference and read at bind time, so changes to it show only
 * after the adapter is notified.
 */
package zenvomex.android.sansoyunlari.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zenvomex.android.sansoyunlari.Model.Piyango.Sonuclar;
import zenvomex.android.sansoyunlari.R;

import java.util.List;

public class PiyangoAdapter extends RecyclerView.Adapter  {
    private LayoutInflater inflater;
    private List<Sonuclar> arrayList;
    private Context context;



    /**
     * Finds the row's three TextViews once per inflated view, so rebinding a recycled row skips
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView mTv_bilenCount, mTv_bilenKazanc, mTv_bilenScore;

        ViewHolder(View itemView) {
            super(itemView);

            mTv_bilenCount = itemView.findViewById(R.id.tv_bilenCount);
            mTv_bilenKazanc = itemView.findViewById(R.id.tv_bilenKazanc);
            mTv_bilenScore = itemView.findViewById(R.id.tv_bilenScore);

        }
    }

    /**
     * With a null context the constructor returns early and the list, context and inflater stay
     * null, so getItemCount reports zero rows.
     */
    public PiyangoAdapter(List<Sonuclar> data, Context context) {
        if (context == null)
            return;
        this.arrayList = data;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bilen_kisi_piyango, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        try {
            Sonuclar tier = arrayList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;

            // A null type makes the switch throw NullPointerException, which the outer catch
            // absorbs and which leaves that row's texts as they were. A type string not listed
            // here also leaves the label and prize text untouched.
            switch (tier.getTip()){
                case "TESELLI":
                    viewHolder.mTv_bilenScore.setText("Teselli");
                    // intValue drops any fraction before formatting, and %,.2f adds grouping and
                    // two decimals in the default locale. For example, 1500.75 becomes 1500 and
                    // shows as 1,500.00 TL under an English locale. Every case below formats the
                    // prize the same way.
                    viewHolder.mTv_bilenKazanc.setText(String.valueOf(String.format("%,.2f", Double.valueOf(tier.getIkramiye().intValue()))+ " TL"));
                    break;
                case "AMORTI":
                    viewHolder.mTv_bilenScore.setText("Son Bir Rakama Göre");
                    viewHolder.mTv_bilenKazanc.setText(String.valueOf(String.format("%,.2f", Double.valueOf(tier.getIkramiye().intValue()))+ " TL"));
                    break;
                case "SON_IKI_RAKAM":
                    viewHolder.mTv_bilenScore.setText("Son İki Rakama Göre");
                    viewHolder.mTv_bilenKazanc.setText(String.valueOf(String.format("%,.2f", Double.valueOf(tier.getIkramiye().intValue()))+ " TL"));
                    break;
                case "SON_UC_RAKAM":
                    viewHolder.mTv_bilenScore.setText("Son Üç Rakama Göre");
                    viewHolder.mTv_bilenKazanc.setText(String.valueOf(String.format("%,.2f", Double.valueOf(tier.getIkramiye().intValue()))+ " TL"));
                    break;
                case "SON_DORT_RAKAM":
                    viewHolder.mTv_bilenScore.setText("Son Dört Rakama Göre");
                    viewHolder.mTv_bilenKazanc.setText(String.valueOf(String.format("%,.2f", Double.valueOf(tier.getIkramiye().intValue()))+ " TL"));
                    break;
                case "SON_BES_RAKAM":
                    viewHolder.mTv_bilenScore.setText("Son Beş Rakama Göre");
                    viewHolder.mTv_bilenKazanc.setText(String.valueOf(String.format("%,.2f", Double.valueOf(tier.getIkramiye().intValue()))+ " TL"));
                    break;
                case "$6_RAKAM":
                    viewHolder.mTv_bilenScore.setText("Son Altı Rakama Göre");
                    viewHolder.mTv_bilenKazanc.setText(String.valueOf(String.format("%,.2f", Double.valueOf(tier.getIkramiye().intValue()))+ " TL"));
                    break;
                default:
                    break;
            }
            try {
                // Cleared first, so a recycled row shows only this category's numbers.
                viewHolder.mTv_bilenCount.setText("");
                // Runs until the index passes the end of the list and the exception ends it
                for (int i = 0; tier.getNumaralar().size() > 0; i++) {
                    viewHolder.mTv_bilenCount.setText(String.valueOf(viewHolder.mTv_bilenCount.getText().toString() + tier.getNumaralar().get(i) + ", "));
                    // A line break follows the numbers at indices 0, 3, 6 and so on. Five numbers
                    // a to e give "a, ", a break, "b, c, d, ", a break, then "e, ". An empty list
                    // fails the loop condition at once and leaves the text blank.
                    if (i % 3 == 0) {
                        viewHolder.mTv_bilenCount.setText(String.valueOf(viewHolder.mTv_bilenCount.getText().toString() + "\n"));
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as left by a null context, reports no rows instead of throwing.
        return (arrayList == null) ? 0 : arrayList.size();
    }



}
