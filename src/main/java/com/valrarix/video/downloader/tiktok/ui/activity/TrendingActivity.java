/*
 * Only inflates activity_trending: no data is fetched, no listener is set and no state is saved,
 * so the screen is whatever that layout draws.
 */
package com.valrarix.video.downloader.tiktok.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valrarix.video.downloader.tiktok.R;

/**
 * The trending screen opened from Home. Trending videos are not loaded in this version.
 */
public class TrendingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending);
    }
}
