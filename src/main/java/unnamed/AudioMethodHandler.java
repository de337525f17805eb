/*
 * Answers platform method calls in one of two modes picked by opCode. Mode 0 drives the activity's
 * AudioEngine: load stores decoded samples in the engine's buffers map under a name, play looks
 * that name up and queues an ActiveSound on pendingSounds, starting the engine if needed, and stop
 * queues a SoundCommand per name on fadeRequests and purges matching pending sounds. Any other
 * mode answers isSilent from the ringer setting. A name must be loaded, and the engine ready,
 * before play has any effect.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.butterfly.butterfly_gamelife.MainActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class AudioMethodHandler implements MethodCallHandler {
    public final MainActivity activity;
    public final int opCode;

    public AudioMethodHandler(final MainActivity activity, final int opCode) {
        this.opCode = opCode;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(final MethodCall call, final MethodResult result) {
        Object argument;
        switch (this.opCode) {
            case 0:
                call.getClass();
                switch (call.method) {
                    case "load":
                        argument = call.argument("name");
                        // getClass() here and on the other required arguments throws
                        // NullPointerException when the argument is missing, so the call fails by
                        // exception instead of returning a result.
                        argument.getClass();
                        String loadName = (String) argument;

                        argument = call.argument("pcm");
                        argument.getClass();
                        byte[] pcm = (byte[]) argument;

                        argument = call.argument("sampleRate");
                        argument.getClass();

                        // Reading through Number accepts whichever boxed integer type arrives,
                        // unlike the direct Integer casts used for the optional arguments in play
                        // and stop.
                        int sampleRate = ((Number) argument).intValue();
                        AudioEngine audioEngine = activity.audioEngine;
                        audioEngine.getClass();

                        boolean success;
                        // Only 48000 is stored; any other rate answers false and leaves buffers
                        // untouched, matching the 48000 factor that play and stop use to turn
                        // milliseconds into sample counts.
                        if (sampleRate != 48000) {
                            success = false;
                        } else {
                            // PCM bytes are 16-bit little-endian samples
                            short[] shortBuf = new short[pcm.length / 2];
                            // Halving the byte count drops an odd trailing byte: 5 bytes give 2
                            // samples, and get fills exactly those 2.
                            ByteBuffer
                                    .wrap(pcm)
                                    .order(ByteOrder.LITTLE_ENDIAN)
                                    .asShortBuffer()
                                    .get(shortBuf);

                            audioEngine.buffers.put(loadName, shortBuf);
                            success = true;
                        }
                        result.success(success);
                        break;

                    case "play":
                        AudioEngine playEngine = activity.audioEngine;
                        argument = call.argument("name");
                        argument.getClass();
                        String playName = (String) argument;

                        argument = call.argument("volume");
                        // Optional arguments default to volume 1.0, no loop and no fade-in; each
                        // must arrive as exactly Double, Boolean or Integer, since another boxed
                        // type fails the cast.
                        double volume = (Double) argument != null ?
                                ((Double) argument) :
                                1.0;

                        argument = call.argument("loop");
                        boolean loop = (Boolean) argument != null ?
                                ((Boolean) argument) :
                                false;

                        argument = call.argument("fadeInMs");
                        int fadeInMs = (Integer) argument != null ?
                                ((Integer) argument) :
                                0;

                        playEngine.getClass();
                        // An unknown name or an engine that isn't ready queues nothing, yet the
                        // call still succeeds with null, so the caller cannot tell.
                        short[] buffer = (short[]) playEngine.buffers.get(playName);
                        if (buffer != null && playEngine.ready) {
                            // fadeInMs becomes a sample count at 48 kHz, e.g. 250 ms gives
                            // 250*48000/1000 = 12000; the int product overflows for values above
                            // 44739 ms.
                            playEngine.pendingSounds.add(new ActiveSound(playName,
                                    buffer,
                                    (float) volume,
                                    loop,
                                    (fadeInMs * 48000 / 1000)
                            ));
                            // The running check lets repeated play calls add sounds without
                            // calling start again.
                            if (!playEngine.running) {
                                playEngine.start();
                            }
                        }
                        result.success(null);
                        break;

                    case "stop":
                        argument = call.argument("fadeMs");
                        int fadeMs = (Integer) argument == null ?
                                0 :
                                (Integer) argument;
                        argument = call.argument("names");
                        argument.getClass();
                        // names is required, each entry must be a String, and each gets its own
                        // fade command.
                        List names = (List) argument;
                        Iterator nameIterator = names.iterator();


                        // For example fadeMs 100 gives 100*48000/1000 = 4800 samples, while 0, a
                        // negative value or an absent fadeMs gives 960.
                        while (nameIterator.hasNext()) {
                            String name = (String) nameIterator.next();

                            AudioEngine stopEngine = activity.audioEngine;
                            stopEngine.getClass();
                            name.getClass();
                            // Fade length in samples at 48 kHz, 960 when no fade is given
                            stopEngine.fadeRequests
                                .add(new SoundCommand(name,
                                    (fadeMs > 0 ?
                                        (fadeMs * 48000 / 1000) :
                                        960)
                                ));
                            // Besides the queued fade command, matching sounds still waiting in
                            // pendingSounds are removed at once.
                            ConcurrentLinkedQueue pendingQueue = stopEngine.pendingSounds;
                            pendingQueue.getClass();
                            Iterator pendingIterator = pendingQueue.iterator();

                            // ConcurrentLinkedQueue iterators are weakly consistent, so removing
                            // through one does not throw ConcurrentModificationException; every
                            // match is removed, duplicates included.
                            while (pendingIterator.hasNext()) {
                                Object obj = pendingIterator.next();
                                if (((ActiveSound)obj).name.equals(name)) {
                                    pendingIterator.remove();
                                }
                            }
                        }

                        result.success(null);
                        break;

                    default:
                        result.notImplemented();
                }
                break;

            default:
                call.getClass();
                if (call.method.equals("isSilent")) {
                    Object audioService = this.activity.getSystemService(Context.AUDIO_SERVICE);
                    audioService.getClass();
                    // Any ringer mode other than normal, such as vibrate or silent, reports silent
                    // as true.
                    boolean silent = ((AudioManager) audioService).getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
                    result.success(silent);
                } else {
                    result.notImplemented();
                }
                break;
        }

    }
}
