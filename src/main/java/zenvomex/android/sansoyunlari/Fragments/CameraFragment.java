/*
 * Gets a small preview bitmap from the camera app through the activity result API and runs the
 * Play services text recognizer on it. Lines whose digit count fits CURRENT_GAME are kept. The
 * bitmap and those lines go to a new ResultFragment, which replaces this screen on the back stack.
 */
package zenvomex.android.sansoyunlari.Fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import zenvomex.android.sansoyunlari.Activity.GameTypes;
import zenvomex.android.sansoyunlari.Activity.MainActivity;
import zenvomex.android.sansoyunlari.R;

import java.util.ArrayList;

/**
 * The ticket check's camera screen: asks the camera app for a photo of the ticket, reads its lines
 * and shows them against the stored draw in ResultFragment. Each time the screen is shown it asks
 * for a new photo, so ResultFragment's "try again" takes another one.
 */
public class CameraFragment extends Fragment {

    /**
     * Registered as a field initializer, that is, before the fragment is created, because
     * registering later in the lifecycle throws.
     */
    private final ActivityResultLauncher<Void> takePicture =
            registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), this::readTicket);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_camera, container, false);
        root.findViewById(R.id.ly_takePhoto).setOnClickListener(v -> takePicture.launch(null));
        takePicture.launch(null);
        return root;
    }

    /**
     * Keeps each recognized line as its digits, two per number, where it has as many as a ticket
     * line of the current game: "A 05 12 21 33 44 07" gives "051221334407".
     */
    private void readTicket(Bitmap bitmap) {
        // Null when the camera app is cancelled; the screen then stays as it is.
        if (bitmap == null)
            return;
        // Ten two-digit numbers for On Numara and six for the rest. A line printed with a
        // one-digit number, such as 5 instead of 05, misses the count and is dropped.
        int digits = MainActivity.CURRENT_GAME == GameTypes.ON_NUMARA ? 20 : 12;
        ArrayList<String> lines = new ArrayList<>();
        SparseArray<TextBlock> blocks = new TextRecognizer.Builder(getActivity()).build()
                .detect(new Frame.Builder().setBitmap(bitmap).build());
        for (int i = 0; i < blocks.size(); i++) {
            for (String line : blocks.valueAt(i).getValue().split("\n")) {
                // Strips every non-digit, so letters, spaces and separators vanish. A line of 19
                // or 21 digits against a count of 20 is dropped, not cut.
                String numbers = line.replaceAll("\\D", "");
                if (numbers.length() == digits)
                    lines.add(numbers);
            }
        }
        ResultFragment resultFragment = new ResultFragment();
        resultFragment.imageSetupFragment(bitmap, lines);
        getParentFragmentManager().beginTransaction().replace(R.id.container, resultFragment).addToBackStack(null).commit();
    }
}
