/*
 * Wraps one shared TextToSpeech engine: init creates it, onInit sets Chinese once the engine
 * reports success, speak reads text aloud, and stop halts and shuts it down.
 */
package com.bravirex.facesignin.service;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TtsService implements TextToSpeech.OnInitListener {

    private static volatile TtsService mInstance;
    public static TtsService getInstance() {
        if (mInstance == null) {
            synchronized (TtsService.class) {
                if (mInstance == null) {
                    mInstance = new TtsService();
                }
            }
        }
        return mInstance;
    }

    public TextToSpeech tts;

    public TtsService init(Context context) {
        tts = new TextToSpeech(context, this);
        return mInstance;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.CHINA);
        }
    }

    public void speak(String speakContent) {
        // QUEUE_FLUSH drops any utterance still playing or queued, so only the latest message is
        // heard.
        tts.speak(speakContent, TextToSpeech.QUEUE_FLUSH, null);
    }

    public void stop() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }
}
