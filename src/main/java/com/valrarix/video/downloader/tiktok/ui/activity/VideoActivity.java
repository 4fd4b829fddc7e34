/*
 * Plays a local video whose path arrives in the "uri" string extra after checking that the extra
 * exists, is non-empty and names an existing file. Each failed check shows a short Snackbar and
 * returns, leaving the activity open on an empty VideoView instead of finishing it.
 */
package com.valrarix.video.downloader.tiktok.ui.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.valrarix.video.downloader.tiktok.R;

import java.io.File;

public class VideoActivity extends AppCompatActivity {

    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        videoView = findViewById(R.id.video_view);
        String message;
        // A missing extra and a present but null or empty one give different messages.
        if (!getIntent().hasExtra("uri")) {
            message = "Empty path to file";
            Snackbar.make(videoView, message, Snackbar.LENGTH_SHORT).show();
            return;
        }
        Bundle extras = getIntent().getExtras();
        String filePath = extras.getString("uri");

        if(filePath == null || filePath.isEmpty()){
            Log.d("VideoActivityUri", "uri is empty");
            message = "Uri is empty";
            Snackbar.make(videoView, message, Snackbar.LENGTH_SHORT).show();
            return;
        }else{
            final File file = new File(filePath);
            if(! file.exists()){
                Log.d("VideoActivityUri", "file is empty");
                message = "File not exist";
                Snackbar.make(videoView, message, Snackbar.LENGTH_SHORT).show();
                return;
            }
        }

        try {

            Log.d("VideoActivityUri", filePath);
            // The extra is used as a plain filesystem path, not parsed as a content or file URI.
            videoView.setVideoPath(filePath);

            MediaController mediaController = new MediaController(this);
            videoView.setMediaController(mediaController);
            videoView.requestFocus();

            Display display = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // Fixes the surface buffer to the display size in pixels as getSize reports it.
            videoView.getHolder().setFixedSize(point.x, point.y);
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
            message = "Bad format file";
            Snackbar.make(videoView, message, Snackbar.LENGTH_SHORT).show();
        }
    }
}
