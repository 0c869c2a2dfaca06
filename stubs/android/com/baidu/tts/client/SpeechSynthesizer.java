/* Stand-in for the Baidu TTS SDK (not served by any registry): only the members this project calls.
 * speak() makes no sound: it records the text (lastSpoken, spokenTexts) and, on the main looper,
 * calls the listener's synthesize/speech callbacks in order ending with onSpeechFinish. */
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "speaker";

    /** Last text passed to speak(), for tests. */
    public static volatile String lastSpoken;
    /** Every text passed to speak(), in order, for tests. */
    public static final List<String> spokenTexts = new CopyOnWriteArrayList<>();

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private volatile SpeechSynthesizerListener listener;
    private int nextId;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public static String getLastSpoken() {
        return lastSpoken;
    }

    public void setContext(Context context) {
    }

    public void setAppId(String appId) {
    }

    public void setApiKey(String apiKey, String secretKey) {
    }

    public void setParam(String key, String value) {
    }

    public void initTts(TtsMode mode) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public synchronized int speak(String text) {
        lastSpoken = text;
        spokenTexts.add(text);
        final String id = String.valueOf(nextId++);
        final SpeechSynthesizerListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                l.onSynthesizeStart(id);
                l.onSynthesizeFinish(id);
                l.onSpeechStart(id);
                l.onSpeechFinish(id);
            });
        }
        return 0;
    }
}
