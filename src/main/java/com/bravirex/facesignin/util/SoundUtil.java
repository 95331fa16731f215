/*
 * Plays numbered mp3 clips one after another from a queue. play enqueues an id, loopPlay starts
 * the next clip only when nothing is playing, and each clip's completion listener restarts the
 * loop. Files are looked up first in the app directory and then in the SD card base directory, and
 * missing or failing clips are skipped.
 */
package com.bravirex.facesignin.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;

import com.bravirex.facesignin.MyApplication;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Description 语音播放封装类
 */
public class SoundUtil {

    private MediaPlayer mediaPlayer;
    /**
     * Set before a clip starts and cleared on completion, skip or error; while it is set, play
     * only enqueues.
     */
    private boolean isPlaying = false;
    /**
     * Pending clip ids, cleared whenever 10 or more are already waiting.
     */
    private Queue<Long> filePaths = new LinkedList<>();

    private static volatile SoundUtil soundUtil;

    private SoundUtil() {}

    public static SoundUtil getInstance() {
        if (null == soundUtil) {
            synchronized (SoundUtil.class) {
                if (null == soundUtil) {
                    soundUtil = new SoundUtil();
                }
            }
        }
        return soundUtil;
    }

    public void play(Long txtId) {
        // With 10 ids waiting, the next call drops all of them and queues only the new id.
        if (null != filePaths && filePaths.size() >= 10) {
            filePaths.clear();
        }
        filePaths.add(txtId);
        loopPlay();
    }

    private void loopPlay() {
        // 当前在播放中，就退出
        if (isPlaying) {
            return;
        }
        try {
            isPlaying = true;
            Long txtId = filePaths.poll();
            // poll returns null once the queue is empty, and that ends the loop here.
            if (StrUtil.isEmpty(txtId)) {
                isPlaying = false;
                return;
            }
            String playPath = StorageUtil.getMyAppDir() + txtId +".mp3";
            File file = new File(playPath);
            // 应用目录下不存在时，改用SD卡根目录
            if (!file.exists()) {
                playPath = StorageUtil.getSDCardBaseDir() + txtId+".mp3";
                file = new File(playPath);
            }

            if (!file.exists()) {
                isPlaying = false;
                // Clearing the flag first lets the recursive call move on to the next id.
                loopPlay();
                return;
            }
            if (null != mediaPlayer) {
                // The previous player is released before it is replaced.
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(playPath);

            PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
            playbackParams.setSpeed(1.1f);// 加快播放速度
            mediaPlayer.setPlaybackParams(playbackParams);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            AudioManager audioManager = (AudioManager) MyApplication.getApplication().getSystemService(Context.AUDIO_SERVICE);
            int mLevel = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Raises the device music stream to its maximum on every clip, not just this player's
            // volume.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mLevel, 0);//设置系统音量三个参数：(音量类型，音量大小，标志位)

            mediaPlayer.setVolume(1, 1);

            // Preparation runs asynchronously, so playback starts in the prepared listener.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();//	播放音频
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                isPlaying = false;
                loopPlay();
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A failure skips this clip and goes on with the queue.
            isPlaying = false;
            loopPlay();
        }


    }
}
