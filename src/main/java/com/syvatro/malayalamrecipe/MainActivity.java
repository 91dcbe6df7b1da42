/*
 * Starts the app by copying the bundled database and then showing the menu screen. After that, the
 * back key and every screen change go through loadFragment, and Global.live_fragment records which
 * screen is up.
 */
package com.syvatro.malayalamrecipe;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import java.io.IOException;

/**
 * Hosts the screens in R.id.frameLayout. The bundled database is copied into place on first run,
 * before the menu reads it.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // An IOException from the copy is only printed, and the menu is still loaded.
        try {
            new DatabaseHandler(this).createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        loadFragment(getFragmentManager(), new FirstFragment());
    }

    // The back key goes one screen up: recipe to list, list to menu; the menu leaves the app.
    @Override
    public void onBackPressed() {
        if (Global.live_fragment == 3) {
            loadFragment(getFragmentManager(), new SecondFragment());
        } else if (Global.live_fragment == 2) {
            loadFragment(getFragmentManager(), new FirstFragment());
        } else {
            super.onBackPressed();
        }
    }

    // Replaces the screen in R.id.frameLayout, as every screen loads the next one (no back stack).
    static void loadFragment(FragmentManager fm, Fragment fragment) {
        // commit() only schedules the swap, so the new screen's view exists only once the main
        // looper has run it.
        fm.beginTransaction().replace(R.id.frameLayout, fragment).commit();
    }
}
