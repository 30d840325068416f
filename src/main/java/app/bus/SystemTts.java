/*
 * Wraps the platform TextToSpeech engine, bound to the application context. Setup is asynchronous:
 * onInit tries the Chinese locale, records whether it is supported and only then marks the engine
 * ready. speak drops text that arrives before readiness, text that repeats the last text spoken,
 * and text that arrives while the engine is busy. Text that is accepted goes to doSpeak, which
 * appends it to the engine's queue.
 */
package app.bus;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import java.util.Locale;

public class SystemTts {
    public SystemTts(Context context){
        //必须指定上下接
        this.context = context.getApplicationContext();
        tts = new TextToSpeech(this.context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.CHINA);
                    // Only LANG_AVAILABLE or LANG_COUNTRY_AVAILABLE count as supported. Every
                    // other result, including LANG_COUNTRY_VAR_AVAILABLE, missing data and not
                    // supported, marks Chinese as unsupported.
                    if ((result != TextToSpeech.LANG_COUNTRY_AVAILABLE)
                            && (result != TextToSpeech.LANG_AVAILABLE)) {
                        Log.e("SystemTTS", "系统不支持中文播报");
                        chineseSupported = false;
                    } else {
                        tts.setPitch(1.0f);   //默认正常语调，
                        tts.setSpeechRate(1.0f); //语音播放速率：默认正常
                    }
                }
                speakPending=false;  //进行播报设置
                // Readiness is set whether or not initialization reported SUCCESS.
                ttsReady = true;
            }
        });
    }
    public static SystemTts instance = null;

    public Context context;
    public boolean chineseSupported = true;  //是否支持中文
    public boolean speakPending = false; //无音频要播报
    private volatile boolean ttsReady = false;
    public TextToSpeech tts;
    public String lastText = ""; //最近一次播报内容

    public boolean speak( String text) {
        // Text equal to the last text handed to the engine is dropped with false, even after that
        // playback has finished.
        if (lastText.equals(text)){ return false; }    //播放过同样的内容后不再播放
        if (!ttsReady) { return false; }
        boolean ok = true;
        boolean unsupported = false;
        // When Chinese is unsupported, the text is still handed to the engine, and the flag also
        // turns the false results of the busy and no-engine branches into true.
        if(!chineseSupported){ Log.e("SystemTTS", "TTS 系统不支持中文播报"); unsupported = true; }
        if (tts != null) {
            // The first accepted call after init speaks unconditionally. Later calls speak only
            // while the engine is silent, and text that arrives during playback is dropped.
            if (speakPending == false) {
                doSpeak(text);
                lastText = text;
                speakPending =true; //语音播报中
            }else{
                if(tts.isSpeaking() == false){
                    doSpeak(text);
                    lastText = text;
                }else{  ok = unsupported; }
            }
        } else { ok = unsupported; }
        return ok;
    }

    public final void doSpeak(String txt){
        Log.e("SystemTTS", "speak ==" + txt);
        //设置播放状态监听
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                Log.e("SystemTTS", "播放开始");
            }

            @Override
            public void onDone(String utteranceId) {
                Log.e("SystemTTS", "播放结束");
            }

            @Override
            public void onError(String utteranceId) {
                Log.e("SystemTTS", "播放出错");
            }
        });
        // QUEUE_ADD appends to whatever the engine is playing rather than flushing it. Every
        // utterance carries the same fixed id.
        tts.speak(txt, TextToSpeech.QUEUE_ADD, null, "wxTtsId");
    }
}
