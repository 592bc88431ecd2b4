package com.melvador.dpvideostatus2019.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.melvador.dpvideostatus2019.R;

/**
 * The home screen: videos, images or texts, each opening MainActivity with that "type". A video id
 * forwarded by the splash (a tapped video notification) opens the player straight away.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        bindType(R.id.videosButton, "video");
        bindType(R.id.imagesButton, "image");
        bindType(R.id.textsButton, "text");

        String videoId = getIntent().getStringExtra("key.EXTRA_OBJC");
        if (videoId != null && !videoId.isEmpty()) {
            Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("key.EXTRA_OBJC", videoId);
            intent.putExtra("key.EXTRA_OBJC1", getIntent().getStringExtra("key.EXTRA_OBJC1"));
            startActivity(intent);
        }
    }

    private void bindType(int buttonId, final String type) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }
}
