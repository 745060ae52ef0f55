/*
 * Builds a screen with a start control and a list of added lines. Creating the view registers the
 * hosting activity on the default EventBus and binds a RecyclerView to an adapter over
 * mAddedLines. It also prepares one dialog, which each tap on ly_startSpeech shows.
 */
package zenvomex.android.sansoyunlari.Fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zenvomex.android.sansoyunlari.Adapter.SpeechAddedAdapter;
import zenvomex.android.sansoyunlari.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SpeechScan extends Fragment {

    LinearLayout ly_startSpeech;

    RecyclerView rec_addedSpeechColumn;
    SpeechAddedAdapter mAdapter;
    ArrayList<String> mAddedLines = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speech_scan, container, false);
        ly_startSpeech = view.findViewById(R.id.ly_startSpeech);
        rec_addedSpeechColumn = view.findViewById(R.id.rec_addedSpeechColumn);
        // The activity is the subscriber here, not this fragment. The check matters because
        // EventBus throws when a subscriber that is already registered is registered again, and
        // that can happen when this view is created a second time.
        if (!EventBus.getDefault().isRegistered(getActivity())){
            EventBus.getDefault().register(getActivity());
        }
        // A LinearLayoutManager stacks items vertically by default, so the added lines appear top
        // to bottom.
        rec_addedSpeechColumn.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shares mAddedLines, so items added to that list appear once the adapter is
        // notified. The list starts empty.
        mAdapter = new SpeechAddedAdapter(mAddedLines, getActivity());
        rec_addedSpeechColumn.setAdapter(mAdapter);
        // One dialog object is made each time the view is created, and every tap shows that same
        // object.
        CustomDialogClass cdc = new CustomDialogClass(getActivity());
        ly_startSpeech.setOnClickListener(v -> {
            cdc.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cdc.show();

        });
        cdc.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {


            }
        });
        return view;
    }
}
