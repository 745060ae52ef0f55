/*
 * Reuses the numeric game layout for the lottery, with the scan entry rows hidden. It asks the
 * server for the lottery's draw dates and fills the spinner with them. Each spinner selection
 * loads that date's file and lists its tiers through PiyangoAdapter. The spinner selects its first
 * item once the adapter is set, so that draw loads without a tap.
 */
package zenvomex.android.sansoyunlari.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zenvomex.android.sansoyunlari.Activity.GameTypes;
import zenvomex.android.sansoyunlari.Adapter.PiyangoAdapter;
import zenvomex.android.sansoyunlari.CustomArrayAdapter;
import zenvomex.android.sansoyunlari.Model.DateData;
import zenvomex.android.sansoyunlari.R;
import zenvomex.android.sansoyunlari.Retrofit.ApiClient;
import zenvomex.android.sansoyunlari.Retrofit.RestInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Milli Piyango results: loads the draw dates into the spinner as SayisalLoto does, and lists
 * each prize tier of the picked draw. The ticket check rows of the layout are hidden.
 */
public class PiyangoFragment extends Fragment {

    private RestInterface restInterface;
    private RecyclerView mRec_list;
    private TextView mTv_time;
    /**
     * Null until the first date is picked.
     */
    private Disposable resultRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sayisal_loto, container, false);
        ((TextView) root.findViewById(R.id.tv_gameType)).setText("MİLLİ PİYANGO");
        root.findViewById(R.id.ly_openScanner).setVisibility(View.GONE);
        root.findViewById(R.id.ly_openSpeechScanner).setVisibility(View.GONE);
        mTv_time = root.findViewById(R.id.tv_time);
        mRec_list = root.findViewById(R.id.rec_list);
        mRec_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        Spinner spinner = root.findViewById(R.id.spinnerOfferType);
        // The whole date row opens the spinner's dropdown, as a tap on the spinner would.
        root.findViewById(R.id.ly_changeDate).setOnClickListener(v -> spinner.performClick());

        // A new Retrofit instance, so it uses the base URL current at this moment.
        restInterface = ApiClient.getClient().create(RestInterface.class);
        // Network work runs on the io scheduler and results arrive on the main thread, so both
        // callbacks may touch views.
        restInterface.getDates(GameTypes.PIYANGO.getValue()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dates -> {
                    // The answer can arrive after the fragment is detached. With no activity there
                    // is no context for the adapter, so the list is dropped.
                    if (getActivity() == null) return;
                    spinner.setAdapter(new CustomArrayAdapter(getActivity(), R.layout.item_spinner, dates));
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // dates is the same list the adapter shows, so position i maps
                            // straight to its DateData.
                            getResult(dates.get(i));
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                }, Throwable::printStackTrace);
        return root;
    }

    private void getResult(DateData date) {
        // Drops the answer for a date picked earlier, so only the last pick shows.
        if (resultRequest != null) resultRequest.dispose();
        // The file name is the date code with .json appended; for example, code ABC asks for
        // ABC.json under the lottery's key.
        resultRequest = restInterface.getResultPiyango(GameTypes.PIYANGO.getValue(), date.getTarih() + ".json").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(piyangoModel -> {
                    mTv_time.setText(String.valueOf("Çekiliş Sonuçları " + date.getTarihView()));
                    // Each answer replaces the adapter wholesale instead of updating the old one.
                    mRec_list.setAdapter(new PiyangoAdapter(piyangoModel.getSonuclar(), getActivity()));
                }, Throwable::printStackTrace);
    }
}
