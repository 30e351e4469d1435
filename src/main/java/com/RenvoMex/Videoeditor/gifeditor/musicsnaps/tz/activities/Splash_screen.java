/*
 * Shows the loading splash, marks the app as launched, and after 3500 ms moves to
 * Splash_MenuActivity and closes itself. Before leaving it turns the launch intent's extras into
 * AppState.pushData, which the menu reads in onCreate to open a pushed URL.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.PremiumPrefs;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.R;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.r.PushData;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.t.AppState;
import com.eyalbira.loadingdots.LoadingDots;

public class Splash_screen extends AppCompatActivity {
    Intent launchIntent;
    private Bundle extras;
    /**
     * One handler holds the delayed navigation so that onDestroy can cancel it.
     */
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        PremiumPrefs.setAppLaunched(Splash_screen.this, true);
        // Extras are kept for navigateNext; a plain launcher start gives null here.
        extras = getIntent().getExtras();
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        TextView loading = (TextView) findViewById(R.id.tv_loading);
        LoadingDots dots = (LoadingDots) findViewById(R.id.process_dots);
        launchIntent = new Intent(this, Splash_MenuActivity.class);
        // CLEAR_TOP means that an existing menu instance on the back stack has the activities
        // above it removed when this intent starts it.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        scheduleNavigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback keeps navigateNext from starting the menu after this activity is
        // gone, as when the user backs out during the delay.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onStop() {
        super.onStop();
    }

    private void scheduleNavigation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateNext();
            }
        }, 3500);
    }

    public void navigateNext() {
        // No extras, or a "data" extra that is missing or holds no "http", clears pushData, opens
        // the menu and finishes.
        if (extras != null) {
            String url = extras.getString("data");
            if (url == null || !url.contains("http")) {
                Log.d("Exception", "NULL");

                AppState.pushData = null;
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(launchIntent);
                finish();
            } else {
                Log.d("Exception", "NOT NULL");

                // Title, body and the data URL are stored for the menu; title and body stay null
                // when those extras are absent.
                AppState.pushData = new PushData(extras.getString("title"), extras.getString("body"), extras.getString("data"));
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(launchIntent);
                finish();
            }
        } else {
            Log.d("Exception", "NULL");
            AppState.pushData = null;
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launchIntent);
            finish();
        }
    }
}
