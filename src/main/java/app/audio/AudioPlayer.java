/*
 * Holds one process-wide MediaPlayer in a static field that dialogs read and replace directly,
 * with static helpers that guard against a missing player. Every helper reads the shared player
 * field, so swapping or releasing it affects all callers at once.
 */
package app.audio;

import android.media.MediaPlayer;
import android.net.Uri;

import com.valrarix.video.downloader.tiktok.App;

public class AudioPlayer {

    public static AudioPlayer instance;
    public static MediaPlayer player;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        // Falls back to an empty player so callers always find one set
        if (player == null) {
            player = MediaPlayer.create(App.context, Uri.EMPTY);
        }
        return instance;
    }


    /**
     * Reports 0 both when no player is set and when the player throws while reporting its
     * position, so callers can show a time without their own checks.
     */
    public static int getPosition() {
        if (player == null) {
            return 0;
        }
        try {
            return player.getCurrentPosition();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return 0;
    }

    public static boolean isPlaying() {
       if (player == null){
           return false;
       }
        return player.isPlaying();
    }

    public static void seekTo(int current) {
        if (player != null) {
            player.seekTo(current);
        }
    }

    /**
     * A playing player is stopped; any player is released and cleared from the shared field.
     */
    public static void release() {
        // If the player throws IllegalStateException here, the field keeps its old value.
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                player = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
