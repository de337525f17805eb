/*
 * Only prints replies and asserts nothing, so the test passes unless a call throws; start sets the
 * static engine before any send.
 */
package com.butterfly.butterfly_gamelife;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FlutterEngine;

/**
 * The start: launches MainActivity from the manifest under Robolectric and, as the Dart side
 * would, sends it sound calls, printing each reply. Run: mvn -q -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static FlutterEngine engine;

    static void send(String channel, String method, Object... keysAndValues) {
        HashMap arguments = new HashMap();
        // keysAndValues alternate key and value; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        System.out.println(channel + " " + method + " -> " + engine.invoke(channel, method, arguments));
    }

    /** A 440 Hz tone of the given length as 16-bit little-endian PCM. */
    static byte[] tone(int sampleRate, int samples) {
        ByteBuffer pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            // Amplitude 8000 out of a 32767 maximum; tone(48000, 4800) is 0.1 s of sound in 9600
            // bytes.
            pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / sampleRate)));
        }
        return pcm.array();
    }

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        engine = activity.flutterEngine;
        System.out.println("started " + activity.getPackageName() + "/" + activity.getLocalClassName());
        // Both sounds last one tenth of a second at their own sample rate.
        send("ui_sound", "load", "name", "tap", "pcm", tone(48000, 4800), "sampleRate", 48000);
        send("ui_sound", "load", "name", "hum", "pcm", tone(44100, 4410), "sampleRate", 44100);
        send("ui_sound", "play", "name", "tap", "volume", 0.8, "fadeInMs", 5);
        // Gives the mixer time to play part of tap before stop fades it over 20 ms.
        Thread.sleep(100);
        send("ui_sound", "stop", "names", Arrays.asList("tap"), "fadeMs", 20);
        send("ui_sound/silent", "isSilent");
        send("ui_sound", "vibrate");
        // Clearing running lets the mixer loop end after the test.
        activity.audioEngine.running = false;
    }
}
