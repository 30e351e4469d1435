package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.activities;

import androidx.appcompat.app.AppCompatActivity;

/** Its screen is outside this part of the app. */
public class MyVideoActivity extends AppCompatActivity {
}
