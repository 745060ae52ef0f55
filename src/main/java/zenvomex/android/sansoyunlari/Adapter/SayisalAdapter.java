/*
 * Lists the winner tiers of a number draw, one row per BilenKisiler item. Each row shows a
 * readable tier label, the number of winners and the per-person prize. The constructor keeps the
 * caller's list by reference and gets a LayoutInflater from the context. onCreateViewHolder
 * inflates item_bilen_kisi, and onBindViewHolder fills the three TextViews that the holder caches.
 */
package zenvomex.android.sansoyunlari.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zenvomex.android.sansoyunlari.Model.BilenKisiler;
import zenvomex.android.sansoyunlari.R;

import java.util.List;

public class SayisalAdapter extends RecyclerView.Adapter  {
    private LayoutInflater inflater;
    private List<BilenKisiler> arrayList;
    private Context context;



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
     * With a null context the constructor returns early, all fields stay null, and getItemCount
     * reports zero rows.
     */
    public SayisalAdapter(List<BilenKisiler> data, Context context) {
        if (context == null)
            return;
        this.arrayList = data;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bilen_kisi, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        try {
            BilenKisiler tier = arrayList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;

            // The codes $HIC, $N_1_BILEN and $N_BILEN become "Hiç Bilemeyen", "N+1 Bilen" and "N
            // Bilen". A null code throws NullPointerException in the switch, and the catch below
            // skips the whole row. An unknown code leaves the earlier label on a recycled row,
            // while the count and prize are still updated.
            switch (tier.getTur()) {
                case "$HIC":
                    viewHolder.mTv_bilenScore.setText("Hiç Bilemeyen");
                    break;
                case "$1_1_BILEN":
                    viewHolder.mTv_bilenScore.setText("1+1 Bilen");
                    break;
                case "$2_1_BILEN":
                    viewHolder.mTv_bilenScore.setText("2+1 Bilen");
                    break;
                case "$3_1_BILEN":
                    viewHolder.mTv_bilenScore.setText("3+1 Bilen");
                    break;
                case "$4_1_BILEN":
                    viewHolder.mTv_bilenScore.setText("4+1 Bilen");
                    break;
                case "$5_1_BILEN":
                    viewHolder.mTv_bilenScore.setText("5+1 Bilen");
                    break;
                case "$3_BILEN":
                    viewHolder.mTv_bilenScore.setText("3 Bilen");
                    break;
                case "$4_BILEN":
                    viewHolder.mTv_bilenScore.setText("4 Bilen");
                    break;
                case "$5_BILEN":
                    viewHolder.mTv_bilenScore.setText("5 Bilen");
                    break;
                case "$6_BILEN":
                    viewHolder.mTv_bilenScore.setText("6 Bilen");
                    break;
                case "$7_BILEN":
                    viewHolder.mTv_bilenScore.setText("7 Bilen");
                    break;
                case "$8_BILEN":
                    viewHolder.mTv_bilenScore.setText("8 Bilen");
                    break;
                case "$9_BILEN":
                    viewHolder.mTv_bilenScore.setText("9 Bilen");
                    break;
                case "$10_BILEN":
                    viewHolder.mTv_bilenScore.setText("10 Bilen");
                    break;
                default:
                    break;
            }
            // The winner count is concatenated after the fixed "Kişi Sayısı " prefix.
            viewHolder.mTv_bilenCount.setText(String.valueOf("Kişi Sayısı "+tier.getKisiSayisi()));
            // %,.2f groups thousands and keeps two decimals in the default locale, so 1234567.5
            // shows as 1,234,567.50 under an English locale and 1.234.567,50 under a Turkish one.
            // The %f conversion accepts floating-point and BigDecimal arguments and throws for
            // integer types.
            String amount = String.format("%,.2f", tier.getKisiBasinaDusenIkramiye());
            viewHolder.mTv_bilenKazanc.setText(String.valueOf(amount+" TL"));

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero rows when the list is null, as after a null context.
        return (arrayList == null) ? 0 : arrayList.size();
    }



}
