/*
 * Plays a video item's locally stored music in a dialog with play/pause, one-second skip buttons,
 * a seek bar and position and length labels. The constructor releases whatever player AudioPlayer
 * holds, creates a new one from the item's local music path and starts it at once. updateProgress
 * then reposts itself every 500 ms on the seek bar to refresh the labels and bar, until dismiss
 * removes that callback and releases the player. Playback state lives only in AudioPlayer's static
 * field, not in the dialog.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.audio.AudioPlayer;

import com.valrarix.video.downloader.tiktok.R;
import com.valrarix.video.downloader.tiktok.model.db.VideoModel;

public class PlayerDialog extends AlertDialog {
    public ImageView closeButton;
    public SeekBar seekBar;
    public TextView titleView;
    public TextView durationView;
    public TextView positionView;

    public ImageView backButton;
    public ImageView stopButton;
    public ImageView forwardButton;


    /**
     * True only while the user drags the seek bar; it keeps the programmatic setProgress calls in
     * updateProgress from seeking the player.
     */
    public boolean isSeeking = false;

    public PlayerDialog(@NonNull Context context, @NonNull final VideoModel item) {
        super(context);
        View view = getLayoutInflater().inflate(R.layout.player_app_view_dialog, null);
        closeButton = view.findViewById(R.id.item_view_close);
        backButton = view.findViewById(R.id.iv_back_play_stop);
        forwardButton = view.findViewById(R.id.iv_go_play_stop);
        stopButton = view.findViewById(R.id.iv_stop_play);
        titleView = view.findViewById(R.id.item_title);
        positionView = view.findViewById(R.id.tv_current_position);
        durationView = view.findViewById(R.id.tv_total_sound);
        seekBar = view.findViewById(R.id.seek_bar);

        titleView.setText(item.realmGet$description());

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayerDialog.this.dismiss();
            }
        });
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlayer.getInstance();
                boolean playing = AudioPlayer.isPlaying();
                AudioPlayer.getInstance();
                // The button icon shows the action a click will take next: play while paused,
                // pause while playing.
                if (playing) {
                    if (AudioPlayer.player != null && AudioPlayer.player.isPlaying()) {
                        AudioPlayer.player.pause();
                    }
                    stopButton.setImageResource(R.drawable.ic_play_circle);
                } else {
                    if (AudioPlayer.player != null && !AudioPlayer.player.isPlaying()) {
                        AudioPlayer.player.start();
                    }
                    stopButton.setImageResource(R.drawable.ic_pause_circle_);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AudioPlayer.getInstance().isPlaying()) {
                    int durationPlayer = AudioPlayer.getInstance().getPosition();
                    Log.d("POSITION_APP", "durationPlayer " + durationPlayer);
                    // Skips back one second, e.g. position 4500 ms gives a seek to 3500 ms;
                    // nothing happens while paused.
                    int pos = durationPlayer - 1000;
                    Log.d("POSITION_APP", "pos " + pos);
                    AudioPlayer.getInstance().seekTo(pos);
                }
            }
        });
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AudioPlayer.getInstance().isPlaying()) {
                    int durationPlayer = AudioPlayer.getInstance().getPosition();
                    Log.d("POSITION_APP", "durationPlayer " + durationPlayer);
                    // Same as the back button but forward, e.g. 4500 ms becomes 5500 ms.
                    int pos =durationPlayer + 1000;
                    Log.d("POSITION_APP", "pos " + pos);
                    AudioPlayer.getInstance().seekTo(pos);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Seek bar progress is in milliseconds because updateProgress sets its maximum to
                // the player's duration, so it can go straight to seekTo.
                if (isSeeking) {
                    AudioPlayer.getInstance().seekTo(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
            }
        });


        String fileMusic = item.realmGet$music_link_local();
        if (fileMusic != null && !fileMusic.isEmpty()) {
            Log.d("videoFile_URL", "music_link_local" + fileMusic);

            try {
                Uri uri = Uri.parse(fileMusic);
                Log.d("videoFile_URL", "music_link_local uri" + uri.getPath());

                // When playback ends on its own, the icon returns to play, so the next click takes
                // the start branch.
                MediaPlayer.OnCompletionListener mListener = new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        try {
                            stopButton.setImageResource(R.drawable.ic_play_circle);
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                };
                AudioPlayer.getInstance();
                // The previous player is stopped and released before a new one replaces the shared
                // field, so the earlier track does not keep playing.
                AudioPlayer.release();
                try {
                    AudioPlayer.player = MediaPlayer.create(context, uri);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                // MediaPlayer.create returns null for a file it cannot open, which leaves no
                // player and shows the bad-file toast.
                if (AudioPlayer.player != null) {
                    AudioPlayer.player.setOnCompletionListener(mListener);
                } else {
                    Toast.makeText(context, "File is bad!", Toast.LENGTH_SHORT).show();
                }
                AudioPlayer.getInstance();
                if (AudioPlayer.player != null && !AudioPlayer.player.isPlaying()) {
                    AudioPlayer.player.start();
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        } else {
            Toast.makeText(context, "File is bad!", Toast.LENGTH_SHORT).show();

        }
        // Fills the labels at once and starts the refresh loop that repeats every 500 ms.
        updateProgress();
        setView(view);
    }

    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
           updateProgress();
        }
    };

    /**
     * Reads position and duration in milliseconds, with duration left at 0 when no player exists
     * or it throws, then reposts itself through progressUpdater.
     */
    public final void updateProgress() {
        int pos = AudioPlayer.getInstance().getPosition();
        AudioPlayer.getInstance();
        int dur = 0;
        if (AudioPlayer.player != null) {
            try {
                dur = AudioPlayer.player.getDuration();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

        positionView.setText(formatTime(pos));
        durationView.setText(formatTime(dur));
        seekBar.setMax(dur);
        seekBar.setProgress(pos);

        seekBar.postDelayed(progressUpdater, 500);
    }

    public final String formatTime(int i) {
        // Converts milliseconds to whole seconds before formatting, e.g. 4500 gives 4 and the text
        // 4.00.
        return String.format("%.2f", (float) (i / 1000));
    }

    /**
     * Left empty so back presses and outside touches do not close the player; only the close
     * button dismisses it.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void dismiss() {
        // Removing the posted callback before dropping the field stops the refresh loop; the
        // player is then released so audio ends with the dialog.
        seekBar.removeCallbacks(progressUpdater);
        progressUpdater = null;
        AudioPlayer.getInstance().release();
        super.dismiss();
    }
}
