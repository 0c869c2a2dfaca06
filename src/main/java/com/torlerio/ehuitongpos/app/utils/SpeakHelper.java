/*
 * Speaks queued text aloud through the Baidu SpeechSynthesizer singleton, behind one shared
 * SpeakHelper. init must run first to give the synthesizer its context, credentials, online mode
 * and listener. speak appends non-empty text to pendingTexts and at once pulls the head of the
 * list. The listener's finish and error callbacks each pull the next entry, so the list drains one
 * item per callback.
 */
package com.torlerio.ehuitongpos.app.utils;

import android.content.Context;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.ArrayList;
import java.util.List;

public class SpeakHelper {

    /**
     * Created eagerly, so getInstance normally returns this instance without building a new one.
     */
    private static SpeakHelper speakHelper = new SpeakHelper();

    private SpeakHelper() {

    }

    public static SpeakHelper getInstance() {
        if (speakHelper == null) {
            speakHelper = new SpeakHelper();
        }
        return speakHelper;
    }


    List<String> pendingTexts = new ArrayList<>();

    private void speakNext() {
        if (pendingTexts == null) {
            pendingTexts = new ArrayList<>();
        }

        if (pendingTexts.size() > 0) {
            // Removes the head before speaking, so each entry is handed to the synthesizer once.
            // Empty strings are dropped without being spoken.
            String text = pendingTexts.remove(0);
            if(!StringUtil.isEmpty(text))
                SpeechSynthesizer.getInstance().speak(text);
        }
    }


    public void init(Context context) {
        SpeechSynthesizer speechSynthesizer = SpeechSynthesizer.getInstance();

        speechSynthesizer.setContext(context);

        speechSynthesizer.setAppId("YOUR_APP_ID");
        speechSynthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0"); // 发音人（在线一般发音人），
        speechSynthesizer.initTts(TtsMode.ONLINE);

        speechSynthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart(String s) {

            }

            @Override
            public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int progress) {

            }

            @Override
            public void onSynthesizeFinish(String s) {

            }

            @Override
            public void onSpeechStart(String s) {

            }

            @Override
            public void onSpeechProgressChanged(String s, int i) {

            }

            @Override
            public void onSpeechFinish(String s) {
                speakNext();
            }

            @Override
            public void onError(String s, SpeechError speechError) {
                // Continuing on error keeps one failed utterance from stalling the rest of the
                // queue.
                speakNext();
            }
        });
    }


    public void speak(String text) {
        if (!StringUtil.isEmpty(text))
            pendingTexts.add(text);
        // Runs even when nothing was added, so a null or empty text still takes one entry off the
        // queue.
        speakNext();
    }
}
