/*
 * Shows a captured photo next to a list of matching lines, under the draw date that Preferences
 * holds as "currentDate". The caller must hand over the bitmap and lines through
 * imageSetupFragment before the view is built, or the photo and list stay empty. The retained
 * instance keeps those fields across recreation. One button posts an OpenGameFragment event on the
 * default EventBus; the other pops the back stack to return to the previous screen.
 */
package zenvomex.android.sansoyunlari.Fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zenvomex.android.sansoyunlari.Adapter.ResultAdapter;
import zenvomex.android.sansoyunlari.Database.Preferences;
import zenvomex.android.sansoyunlari.EventBus.OpenGameFragment;
import zenvomex.android.sansoyunlari.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ResultFragment extends Fragment {

    private ResultAdapter mAdapter;

    private ImageView resPhoto;
    private RecyclerView mRec_successList;
    private LinearLayout mLy_tryAgainScan;
    private LinearLayout ly_goBack;

    /**
     * Filled only by imageSetupFragment; both stay null until that call succeeds, and onCreateView
     * reads them when it builds the view.
     */
    private Bitmap bitmap;
    private ArrayList<String> mLuckyLines;


    /**
     * Stores both values or neither, so onCreateView never sees a photo without its lines. A call
     * after the view is built changes nothing on screen until onCreateView runs again.
     */
    public void imageSetupFragment(Bitmap bitmap,ArrayList<String> mLuckyLines){

        if ( bitmap == null || mLuckyLines == null ) // Bu bilgilerin ikisi de mutlaka olmalı eğer birisi boşsa sonuç döndürme
            return;
        this.bitmap = bitmap;
        this.mLuckyLines = mLuckyLines;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the bitmap and lines set by
        // imageSetupFragment are still there when onCreateView runs again.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_image, container,false);

        /* Obj'lerin kurulumları burada olacak */
        resPhoto = root.findViewById(R.id.res_photo);
        mRec_successList = root.findViewById(R.id.rec_successList);
        mRec_successList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLy_tryAgainScan = root.findViewById(R.id.ly_tryAgainScan);
        ly_goBack = root.findViewById(R.id.ly_openScanner);

        /* Oyun Fragmentına dön*/
        ly_goBack.setOnClickListener(view -> {
            // Another component that subscribes to the default EventBus handles the switch.
            EventBus.getDefault().post(new OpenGameFragment());
        });
        /* Kayıtlı çekiliş tarihini göster*/
        TextView mTv_time = root.findViewById(R.id.tv_time);

        // SayisalLoto saves this value after each draw result arrives, so the date shown is the
        // last one loaded there.
        String currentDate = Preferences.getString(getActivity(),"currentDate");
        mTv_time.setText(currentDate);


        mLy_tryAgainScan.setOnClickListener(view -> {
            // Guards against a click arriving after the fragment has been detached, when
            // getActivity() returns null.
            if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Both fields are set together or not at all, so when the bitmap is present the list is
        // bound as well.
        if ( bitmap != null && mLuckyLines != null ) {
            mAdapter = new ResultAdapter(mLuckyLines,getActivity());
            resPhoto.setImageBitmap(bitmap);
            mRec_successList.setAdapter(mAdapter);

        }

        // Binds the list whenever lines are present, whether or not the block above ran.
        if (mLuckyLines != null ){
            mAdapter = new ResultAdapter(mLuckyLines,getActivity());
            mRec_successList.setAdapter(mAdapter);
        }

        return root;
    }
}
