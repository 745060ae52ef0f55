/*
 * Shows the draw results for the game held in MainActivity.CURRENT_GAME. getDates fetches the
 * available draw dates on an IO thread and fills the spinner once the stream completes. Each
 * spinner selection reads the row's date text and code, then calls getResult. getResult fetches
 * that draw's JSON and saves its numbers, date and winners to Preferences, where ResultFragment
 * reads the date. It then draws a game-specific numbers view and binds the winners list. The
 * camera and speech buttons only post EventBus events for another component to act on.
 */
package zenvomex.android.sansoyunlari.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import zenvomex.android.sansoyunlari.Activity.GameTypes;
import zenvomex.android.sansoyunlari.Activity.MainActivity;
import zenvomex.android.sansoyunlari.Adapter.SayisalAdapter;
import zenvomex.android.sansoyunlari.CustomArrayAdapter;
import zenvomex.android.sansoyunlari.Database.Preferences;
import zenvomex.android.sansoyunlari.EventBus.OpenCameraFragment;
import zenvomex.android.sansoyunlari.EventBus.OpenSpeechFragment;
import zenvomex.android.sansoyunlari.Model.BilenKisiler;
import zenvomex.android.sansoyunlari.Model.DateData;
import zenvomex.android.sansoyunlari.Model.SonucData;
import zenvomex.android.sansoyunlari.R;
import zenvomex.android.sansoyunlari.Retrofit.ApiClient;
import zenvomex.android.sansoyunlari.Retrofit.RestInterface;
import zenvomex.android.sansoyunlari.Views.ViewOnNumara;
import zenvomex.android.sansoyunlari.Views.ViewSansTopu;
import zenvomex.android.sansoyunlari.Views.ViewSayisalLoto;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SayisalLoto extends Fragment {

    /**
     * Spinner adapter built in getDates' onNext. It stays null if the fragment was detached by
     * then, and the spinner is then given null in onComplete.
     */
    private CustomArrayAdapter adapter;

    /**
     * Winners adapter built in getResult's onNext. It is attached only in onComplete, after the
     * stream finishes.
     */
    private SayisalAdapter mAdapter;

    private RecyclerView mRec_list;

    private Spinner spinnerOfferType;

    private  TextView mTv_time;
    private FrameLayout mFrame_resultRoot;

    /**
     * dateView is the readable date used in the title. dateCode is the code used to build the
     * result file name. Both are copied from the selected spinner row.
     */
    private String dateView;
    private String dateCode;

    private LinearLayout mLy_changeDate;
    private LinearLayout mLy_openScanner;
    private LinearLayout  mLy_openSpeechScanner;
    private TextView mTv_gameType;
    /**
     * Holds the subscription of the latest getResult call, so a newer pick or onDestroyView can
     * dispose it.
     */
    private Disposable resultRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_sayisal_loto,container,false);

        spinnerOfferType = root.findViewById(R.id.spinnerOfferType);

        mLy_changeDate = root.findViewById(R.id.ly_changeDate);
        mLy_openScanner = root.findViewById(R.id.ly_openScanner);

        mTv_time= root.findViewById(R.id.tv_time);

        mTv_gameType = root.findViewById(R.id.tv_gameType);

        mRec_list = root.findViewById(R.id.rec_list);

        mFrame_resultRoot = root.findViewById(R.id.frame_resultRoot);

        mLy_openSpeechScanner = root.findViewById(R.id.ly_openSpeechScanner);

        // reverseLayout is true, so the list fills from the bottom and its first item sits lowest
        // on screen.
        mRec_list.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,true));


        mLy_changeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ( getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ( spinnerOfferType != null ) {
                                // Opens the spinner's dropdown as if the spinner itself were
                                // tapped. The "change date" row has no picker of its own.
                                spinnerOfferType.performClick();
                            }
                        }
                    });
                }

            }
        });

        mLy_openScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new OpenCameraFragment());
            }
        });

        mLy_openSpeechScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new OpenSpeechFragment());
            }
        });

        // Any game value outside these four shows "HATA" as the title.
        if(MainActivity.CURRENT_GAME == GameTypes.SAYISAL_LOTO) {
            mTv_gameType.setText("SAYISAL LOTO");
        } else if ( MainActivity.CURRENT_GAME == GameTypes.SANS_TOPU)
            mTv_gameType.setText("ŞANS TOPU");
        else if ( MainActivity.CURRENT_GAME == GameTypes.SUPER_LOTO) {
            mTv_gameType.setText("SÜPER LOTO");
        } else if ( MainActivity.CURRENT_GAME == GameTypes.ON_NUMARA) {
            mTv_gameType.setText("ON NUMARA");
        } else
            mTv_gameType.setText("HATA");

        // Starts loading the dates once the views exist, because the callbacks write to
        // spinnerOfferType.
        getDates();

        return root;
    }

    private void getDates(){
        RestInterface restInterface = ApiClient.getClient().create(RestInterface.class);
        // The request runs on the IO scheduler, and results come back on the main thread, so the
        // callbacks can touch views.
        restInterface.getDates(MainActivity.CURRENT_GAME.getValue()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DateData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<DateData> dateDataList) {

                        // When the fragment is already detached, no adapter is built, and
                        // onComplete later sets a null adapter.
                        if ( getActivity() == null) return;

                        adapter = new CustomArrayAdapter(getActivity(),R.layout.item_spinner,dateDataList);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. After onError RxJava does not call onComplete,
                        // so the spinner gets no adapter or listener.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                        // The adapter and listener are attached only here, once onNext has built
                        // the adapter. A Spinner normally reports its initial selection, so the
                        // first date's result loads without a tap.
                        spinnerOfferType.setAdapter(adapter);

                        spinnerOfferType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Reads both values from the selected row's own TextViews, so they
                                // match whatever item_spinner shows for that row.
                                dateView = ((TextView)view.findViewById(R.id.tv_spinnerViewDate)).getText().toString();
                                dateCode = ((TextView)view.findViewById(R.id.tv_spinnerCodeDate)).getText().toString();

                                // Each new selection issues a fresh request. onSubscribe in
                                // getResult then disposes the one before it.
                                getResult(); // getResult fonksiyonu burada çağırıyoruz

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });



                    }
                });
    }

    private void getResult(){

        RestInterface restInterface = ApiClient.getClient().create(RestInterface.class);

        // Only Sayısal Loto files carry a prefix. With a dateCode of "abc", that game requests
        // "SAY_abc.json" and every other game requests "abc.json".
        String fileName = MainActivity.CURRENT_GAME == GameTypes.SAYISAL_LOTO ? "SAY_" + dateCode + ".json" : dateCode + ".json";

        restInterface.getResult(MainActivity.CURRENT_GAME.getValue(), fileName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SonucData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Drops the answer for a date picked earlier, so only the last pick shows.
                        if (resultRequest != null) resultRequest.dispose();
                        resultRequest = d;
                    }

                    @Override
                    public void onNext(SonucData sonucData) {

                        // The title changes only when data actually arrives, so a failed request
                        // leaves the old title in place.
                        mTv_time.setText(String.valueOf("Çekiliş Sonuçları " + dateView));
                        // Clears the previous result only now that the new one has come, so a
                        // draw the server lacks leaves the screen as it was. Otherwise each new
                        // draw view would stack on top of the old one in the FrameLayout.
                        mFrame_resultRoot.removeAllViews();

                        // These keys are overwritten on every result. ResultFragment reads
                        // "currentDate" to label its screen.
                        Preferences.save(getActivity(),"currentNumbers",sonucData.getData().getRakamlarNumaraSirasi());
                        Preferences.save(getActivity(),"currentDate",sonucData.getData().getCekilisTarihi());

                        List<BilenKisiler> bilenKisiList = sonucData.getData().getBilenKisiler();
                        // The winners list is stored as a Gson JSON string, because Preferences
                        // saves it through the same String overload as the other values.
                        String jsonString = new Gson().toJson(bilenKisiList);
                        Preferences.save(getActivity(),"currentBilenKisi",jsonString);


                        // For example, "01 - 05 - 12" loses its spaces to become "01-05-12" and
                        // splits into ["01", "05", "12"].
                        String[] splitNumbers = sonucData.getData().getRakamlarNumaraSirasi().replace(" ", "").split("-");

                        // Built now but attached in onComplete. An error after onNext would leave
                        // the list showing the previous adapter.
                        mAdapter = new SayisalAdapter(sonucData.getData().getBilenKisiler(), getActivity());

                        // Sayısal and Süper Loto both use ViewSayisalLoto. If the game matches
                        // none of the four branches, the frame stays empty after removeAllViews.
                        if ( MainActivity.CURRENT_GAME == GameTypes.SAYISAL_LOTO ) {

                            ViewSayisalLoto viewSayisalLoto = new ViewSayisalLoto(getActivity());
                            viewSayisalLoto.setNumbers(splitNumbers);
                            mFrame_resultRoot.addView(viewSayisalLoto);

                        } else if ( MainActivity.CURRENT_GAME == GameTypes.SUPER_LOTO) {

                            ViewSayisalLoto viewSuperLoto = new ViewSayisalLoto(getActivity());
                            viewSuperLoto.setNumbers(splitNumbers);
                            mFrame_resultRoot.addView(viewSuperLoto);

                        } else if ( MainActivity.CURRENT_GAME == GameTypes.SANS_TOPU ) {

                            ViewSansTopu viewSansTopu = new ViewSansTopu(getActivity());
                            viewSansTopu.setNumbers(splitNumbers);
                            mFrame_resultRoot.addView(viewSansTopu);

                        } else if ( MainActivity.CURRENT_GAME == GameTypes.ON_NUMARA ) {
                            ViewOnNumara onNumara = new ViewOnNumara(getActivity());
                            onNumara.setNumbers(splitNumbers);
                            mFrame_resultRoot.addView(onNumara);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged. The screen keeps its previous title, numbers and list, and
                        // onComplete is not called.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Swapping the adapter here replaces the whole winners list for the newly
                        // loaded draw.
                        mRec_list.setAdapter(mAdapter);
                    }
                });

    }

    @Override
    public void onDestroyView() {
        // Disposal follows super.onDestroyView(). After this point the old view's fields must no
        // longer be written by a late response.
        super.onDestroyView();
        // A draw that comes after the screen has gone is dropped; the new view loads its own.
        if (resultRequest != null) resultRequest.dispose();
    }

}
