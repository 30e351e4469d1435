/*
 * Home screen with one button that starts StickerActivity. On every resume it copies the drawable
 * held in AppUtils.selectedSticker into its image view, so a sticker chosen on another screen
 * shows when the user comes back.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.R;
import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.share.AppUtils;

/** Home screen: opens the sticker picker and shows the chosen sticker. */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btnStickers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, StickerActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than onCreate because the choice is made on the launched
        // screen after this one was created; with nothing chosen, the view keeps its layout image.
        if (AppUtils.selectedSticker != null) {
            ((ImageView) findViewById(R.id.ivSticker)).setImageDrawable(AppUtils.selectedSticker);
        }
    }
}
