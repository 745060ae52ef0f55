/*
 * Hosts every screen in one container and routes navigation: the options menu and three event bus
 * messages each replace the container's fragment. The game menu entries only set the shared static
 * CURRENT_GAME and then open a fresh SayisalLoto screen, which reads that field to know which game
 * to load. The field must therefore be set before that fragment is shown. The default bus
 * registration lasts from onCreate to onDestroy.
 */
package zenvomex.android.sansoyunlari.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import zenvomex.android.sansoyunlari.EventBus.OpenCameraFragment;
import zenvomex.android.sansoyunlari.EventBus.OpenGameFragment;
import zenvomex.android.sansoyunlari.EventBus.OpenSpeechFragment;
import zenvomex.android.sansoyunlari.Fragments.CameraFragment;
import zenvomex.android.sansoyunlari.Fragments.PiyangoFragment;
import zenvomex.android.sansoyunlari.Fragments.SayisalLoto;
import zenvomex.android.sansoyunlari.Fragments.SpeechScan;
import zenvomex.android.sansoyunlari.Fragments.TahminFragment;
import zenvomex.android.sansoyunlari.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the screens in R.id.container, opens on the current game's results and switches games
 * from the options menu.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Read by the results, camera and other screens. It is static, so it outlives recreation and
     * changes only when code assigns it, as Screen.App does before each test start.
     */
    public static GameTypes CURRENT_GAME = GameTypes.SAYISAL_LOTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a first start: after recreation the fragment manager restores the container
        // itself, and replacing here would swap the restored screen for a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new SayisalLoto()).commit();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_tahmin) {
            show(new TahminFragment());
        } else if (id == R.id.menu_piyango) {
            show(new PiyangoFragment());
        } else {
            // Any other item, the Sayisal Loto entry included, falls back to SAYISAL_LOTO. For
            // example, picking Sans Topu sets SANS_TOPU, and the new SayisalLoto screen then loads
            // that game's draws.
            CURRENT_GAME = id == R.id.menu_sansTopu ? GameTypes.SANS_TOPU
                    : id == R.id.menu_superLoto ? GameTypes.SUPER_LOTO
                    : id == R.id.menu_onNumara ? GameTypes.ON_NUMARA : GameTypes.SAYISAL_LOTO;
            show(new SayisalLoto());
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenGame(OpenGameFragment event) {
        show(new SayisalLoto());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenCamera(OpenCameraFragment event) {
        show(new CameraFragment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenSpeech(OpenSpeechFragment event) {
        // The permission request runs asynchronously, so the speech screen opens straight away
        // whether or not access has been granted yet.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
        show(new SpeechScan());
    }

    /**
     * Every navigation goes on the back stack, so Back returns to the previous screen; only the
     * first results screen from onCreate is not added.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}
