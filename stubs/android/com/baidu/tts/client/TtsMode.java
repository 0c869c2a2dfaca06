/* Stand-in for the Baidu TTS SDK (not served by any registry): only the members this project calls. */
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
