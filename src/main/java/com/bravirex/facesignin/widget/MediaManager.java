/*
 * A process-wide singleton whose single MediaPlayer field holds the current sound. playSound stops
 * and releases any earlier player, prepares the new one asynchronously and starts it when ready.
 * Each getInstance call replaces the completion listener, so only the latest caller hears when a
 * sound ends.
 */
package com.bravirex.facesignin.widget;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Plays one voice message at a time (a URL or a file path) and stops it on pause().
 */
public class MediaManager {
    private static MediaManager instance;
    private MediaPlayer player;
    private MediaPlayer.OnCompletionListener onCompletion;

    public static synchronized MediaManager getInstance(MediaPlayer.OnCompletionListener onCompletion) {
        if (instance == null) {
            instance = new MediaManager();
        }
        instance.onCompletion = onCompletion;
        return instance;
    }

    public void playSound(String urlOrPath) {
        pause();
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            player.setOnCompletionListener(mp -> {
                mp.release();
                // The finished player is always released, but the field is cleared only if it
                // still points at that player, so a newer player started meanwhile is kept.
                if (player == mp) {
                    player = null;
                }
                if (onCompletion != null) {
                    onCompletion.onCompletion(mp);
                }
            });
            player.setDataSource(urlOrPath);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // If the data source or setup fails, pause releases the half-built player and clears
            // the field.
            pause();
        }
    }

    public void pause() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
            player = null;
        }
    }
}
