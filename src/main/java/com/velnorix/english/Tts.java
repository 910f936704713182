/*
 * Wraps a TextToSpeech engine. The constructor starts it asynchronously and sets US English once
 * init succeeds. speak replaces any queued speech, and stop and shutdown pass straight through to
 * the engine.
 */
package com.velnorix.english;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class Tts
{
    TextToSpeech tts;

    public Tts(Context context)
    {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener()
        {
            @Override
            public void onInit(int i)
            {
                if (i != TextToSpeech.ERROR)
                {
                    tts.setLanguage(Locale.US);
                }
            }
        });
    }

    public void speak(String text)
    {
        // The four-argument speak exists only from Lollipop on, so older versions use the
        // three-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
             tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        else
             tts.speak(text, TextToSpeech.QUEUE_FLUSH,null);
    }

    public void stopTTS()
    {
        tts.stop();
    }

    public void shutDownTts()
    {
        tts.shutdown();
    }


}
