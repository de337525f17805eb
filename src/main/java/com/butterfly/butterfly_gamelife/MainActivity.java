/*
 * Wires the activity's sound engine and platform channels. onCreate creates the AudioEngine and
 * registers two method handlers on flutterEngine, "ui_sound" and "ui_sound/silent", which differ
 * only by their 0 or 1 argument. It also registers a "connectivity_status" stream fed by a
 * NetworkMonitor. onPause and onResume gate the engine through its volatile ready and running
 * flags, and onResume starts a new mixer thread only when loops are parked and none is running.
 */
package com.butterfly.butterfly_gamelife;

import android.app.Activity;
import android.os.Bundle;

import unnamed.AudioEngine;
import unnamed.AudioMethodHandler;
import unnamed.FlutterEngine;
import unnamed.NetworkMonitor;

/** The launcher: registers the sound and connectivity channels and pauses the sound engine with the app. */
public class MainActivity extends Activity {
    public AudioEngine audioEngine;
    public final FlutterEngine flutterEngine = new FlutterEngine();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioEngine = new AudioEngine();
        flutterEngine.setMethodCallHandler("ui_sound", new AudioMethodHandler(this, 0));
        flutterEngine.setMethodCallHandler("ui_sound/silent", new AudioMethodHandler(this, 1));
        flutterEngine.setStreamHandler("connectivity_status", new NetworkMonitor(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        audioEngine.ready = true;
        // Loops parked by the last pause play on from where they were.
        if (!audioEngine.pausedLoops.isEmpty() && !audioEngine.running) {
            audioEngine.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        audioEngine.ready = false;
        // The mixer sees this, parks its loops in pausedLoops and releases the track.
        audioEngine.running = false;
    }
}
