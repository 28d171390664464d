/*
 * Process-wide singleton that owns at most one MediaRecorder and one MediaPlayer, used to record
 * voice to a file and to play it back. startRecording discards any earlier recorder before
 * configuring a new one, and stopRecording always ends by releasing it. togglePlayback uses
 * playingPath to choose between pausing or resuming the current file and restarting with a new
 * one. stopPlayback resets the player so it can be reused, while releasePlayer drops it, and the
 * next togglePlayback then creates a fresh one.
 */
package com.welvoto.international.api;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * 功能：语音的录制（MediaRecorder）和播放（MediaPlayer）
 */
public class AudioHelper {
    private static AudioHelper instance;

    private MediaRecorder recorder;
    private MediaPlayer player;
    /**
     * 当前播放的文件路径
     */
    private String playingPath;

    /**
     * 播放状态回调
     */
    public interface PlaybackListener {
        /**
         * 播放完成
         */
        void onFinished();

        /**
         * 播放暂停
         */
        void onPaused();
    }

    private AudioHelper() {
    }

    public static synchronized AudioHelper getInstance() {
        if (instance == null) {
            instance = new AudioHelper();
        }
        return instance;
    }

    // ——————————————————————————————— 录音 ———————————————————————————————

    /**
     * 开始录音
     *
     * @param path 录音文件路径，父目录不存在时自动创建
     */
    public void startRecording(String path) {
        // A second startRecording drops the running recorder without calling stop, so only one
        // recorder ever exists.
        releaseRecorder();
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        recorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order (source, format, encoder, output file, prepare,
            // start); changing it throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // After a failed start the field is null again, so a later stopRecording does nothing.
            releaseRecorder();
        }
    }

    /**
     * 停止录音，没有在录音时不做处理
     */
    public void stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // 录音时间过短时stop会抛出异常
                e.printStackTrace();
            }
            // Released even when stop threw, so the next startRecording begins from a clean state.
            releaseRecorder();
        }
    }

    /**
     * 释放录音资源
     */
    public void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    // ——————————————————————————————— 播放 ———————————————————————————————

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * 播放或暂停：正在播放同一文件时暂停，暂停中的同一文件继续播放，否则从头播放该文件
     *
     * @param path     语音文件路径
     * @param listener 播放状态回调
     */
    public void togglePlayback(String path, final PlaybackListener listener) {
        // Only the same path with a live player counts as a toggle; onPaused fires on pause, but
        // resuming sends no callback.
        if (player != null && path.equals(playingPath)) {
            if (player.isPlaying()) {
                player.pause();
                listener.onPaused();
            } else {
                player.start();
            }
            return;
        }
        // Reset returns the player to its idle state, which setDataSource requires, and keeps the
        // same instance.
        stopPlayback();
        if (player == null) {
            player = new MediaPlayer();
        }
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Clearing the path means the next toggle on this file plays it again from the
                    // start instead of resuming.
                    playingPath = null;
                    listener.onFinished();
                }
            });
            player.prepare();
            player.start();
            // Set only after start succeeds, so a failed attempt never counts as the current file.
            playingPath = path;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            stopPlayback();
            // Reports finished on failure so the caller leaves its playing state.
            listener.onFinished();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        if (player != null) {
            player.reset();
        }
        playingPath = null;
    }

    /**
     * 释放播放资源
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingPath = null;
    }
}
