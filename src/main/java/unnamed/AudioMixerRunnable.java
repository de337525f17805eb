/*
 * Runs one of several unrelated jobs chosen by `kind`, with `first` and `second` holding that
 * job's two arguments. The jobs are: classifying the active network into a numeric type for a
 * tracker; forwarding a value to a callback; handling one RTSP message; writing bytes to a stream;
 * running an audio mixing loop; passing player events and video state to listeners; and releasing
 * a wake lock on its own thread. RTSP responses are matched to pending requests by CSeq and
 * advance the session state. Requests that come from the server get a 405 reply. The mixer drains
 * fade requests and new sounds from its engine on each 240-sample block, sums them with their gain
 * envelopes, clamps the sum to 16 bits and writes it to an AudioTrack. When it stops, it hands
 * unfinished loops back to the engine.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each branch of run casts `first` and `second` to the types it expects, so an object built with a
 * mismatched kind fails with a ClassCastException only when it runs.
 */
public final class AudioMixerRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Stores the branch selector and both arguments without checking them.
     */
    public AudioMixerRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Called only from kind 5; it blocks the calling thread until the engine stops, a write fails
     * or an exception is thrown. Each pass of the loop mixes one block of 240 samples. All exits
     * go through the cleanup that saves loops and releases the track.
     */
    private final void runMixer() {
        AudioEngine engine = (AudioEngine) this.first;
        AudioTrack audioTrack = (AudioTrack) this.second;
        // Urgent-audio priority, so the mixer is not starved by ordinary threads.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        // Sums are kept in floats so that overlapping sounds can exceed the 16-bit range before
        // the single clamp at the end of the block.
        float[] mixBuffer = new float[240];
        short[] outputBuffer = new short[240];
        // Only this thread touches this list; other threads reach the mixer only through the
        // engine's queues.
        ArrayList activeSounds = new ArrayList<>();
        ActiveSound pausedLoop;
        // Drained before play, so resumed loops are mixed from the very first block.
        while ((pausedLoop = (ActiveSound) engine.pausedLoops.poll()) != null) {
            // Paused loops resume from their saved position.
            ActiveSound resumed = new ActiveSound(pausedLoop.name, pausedLoop.samples, pausedLoop.volume, true, 48000);
            resumed.position = pausedLoop.position;
            activeSounds.add(resumed);
        }
        try {
            try {
                audioTrack.play();
                mixLoop:
                while (engine.running) {
                    SoundCommand command;
                    // Each command carries a sound name and a fade length in samples, and it
                    // applies to every sound with that name.
                    while ((command = (SoundCommand) engine.fadeRequests.poll()) != null) {
                        String name = (String) command.first;
                        int fadeLength = ((Number) command.second).intValue();
                        // Pending sounds are included, so a sound queued in the same cycle starts
                        // with its fade already set.
                        ArrayList candidates = CollectionUtils.plus(activeSounds, engine.pendingSounds);
                        int size = candidates.size();
                        for (int index = 0; index < size; index++) {
                            ActiveSound candidate = (ActiveSound) candidates.get(index);
                            if (candidate.name.equals(name)) {
                                // A negative remaining count means no fade is running. With 100
                                // samples left, a request for 500 keeps the 100 and a request for
                                // 50 replaces it. A request equal to the remaining count is also
                                // skipped.
                                int remaining = candidate.fadeOutRemaining;
                                // A fade that is already shorter is kept.
                                if (remaining >= 0 && fadeLength >= remaining) {
                                    continue;
                                }
                                candidate.fadeOutLength = fadeLength;
                                candidate.fadeOutRemaining = fadeLength;
                            }
                        }
                    }
                    ActiveSound pending;
                    // Moved in after the fade requests, so the order of steps lets a fade reach a
                    // sound before its first sample.
                    while ((pending = (ActiveSound) engine.pendingSounds.poll()) != null) {
                        activeSounds.add(pending);
                    }
                    // Cleared every block because each sound adds into the buffer rather than
                    // overwriting it.
                    Arrays.fill(mixBuffer, 0.0F);
                    Iterator iterator = activeSounds.iterator();
                    while (iterator.hasNext()) {
                        ActiveSound sound = (ActiveSound) iterator.next();
                        int i = 0;
                        // A break here ends only this sound's part of the block; the loop below
                        // still decides whether to drop the sound.
                        while (i < 240) {
                            short[] samples = sound.samples;
                            // A non-looping sound stops at its end, while a looping one wraps to
                            // sample 0 and goes on in the same block.
                            if (sound.position >= samples.length) {
                                if (!sound.looping) {
                                    break;
                                }
                                sound.position = 0;
                            }
                            int fadeOutRemaining = sound.fadeOutRemaining;
                            // A count of zero means the fade has finished. The sound gives no more
                            // samples and is removed below.
                            if (fadeOutRemaining == 0) {
                                break;
                            }
                            float gain = sound.volume;
                            int elapsed = sound.elapsed;
                            int fadeInLength = sound.fadeInLength;
                            // Fades use a smoothstep curve.
                            if (elapsed < fadeInLength) {
                                // With a fade-in length of 480 and elapsed at 120, progress is
                                // 0.25 and the factor is (3 - 0.5) * 0.0625 = 0.15625. At 240 the
                                // factor is 0.5.
                                float progress = (float) elapsed / fadeInLength;
                                gain *= (3.0F - progress * 2.0F) * (progress * progress);
                            }
                            if (fadeOutRemaining > 0) {
                                // Progress falls from 1 toward 0 as the count drops. Looping
                                // sounds get the smoothstep curve and others a linear ramp. For a
                                // length of 200 with 50 left, progress is 0.25, so the linear gain
                                // is 0.25 and the looping gain is 0.15625.
                                float progress = (float) fadeOutRemaining / sound.fadeOutLength;
                                if (sound.looping) {
                                    progress = (3.0F - 2.0F * progress) * (progress * progress);
                                }
                                gain *= progress;
                                // Decremented per sample; once it reaches 0, the next sample hits
                                // the break above.
                                fadeOutRemaining--;
                                sound.fadeOutRemaining = fadeOutRemaining;
                            }
                            int position = sound.position;
                            mixBuffer[i] = samples[position] * gain + mixBuffer[i];
                            sound.position = position + 1;
                            // Elapsed is not reset when a loop wraps, so the fade-in is heard only
                            // once.
                            sound.elapsed = elapsed + 1;
                            i++;
                        }
                        // && binds tighter than ||. A looping sound is therefore removed only when
                        // its fade-out ends, and a one-shot sound when it reaches its end or its
                        // fade ends.
                        if (!sound.looping && sound.position >= sound.samples.length || sound.fadeOutRemaining == 0) {
                            iterator.remove();
                        }
                    }
                    // The cast truncates toward zero after the clamp. For example, 40000.0 becomes
                    // 32767 and -1.7 becomes -1.
                    for (int i = 0; i < 240; i++) {
                        float sample = mixBuffer[i];
                        if (sample < -32768.0F) {
                            sample = -32768.0F;
                        } else if (sample > 32767.0F) {
                            sample = 32767.0F;
                        }
                        outputBuffer[i] = (short) sample;
                    }
                    // AudioTrack.write with a short array blocks until the data is queued, which
                    // paces this loop to playback. A negative return is an error code.
                    if (audioTrack.write(outputBuffer, 0, 240) < 0) {
                        Log.w("UiSoundPlayer", "write failed, stopping mixer");
                        // Leaves the loop through the normal cleanup after the try blocks.
                        break mixLoop;
                    }
                }
            } catch (Exception e) {
                // Exceptions such as one from play are only logged. Control then falls through to
                // the same cleanup as a normal stop.
                Log.w("UiSoundPlayer", "mixer stopped", e);
            }
        } catch (Throwable th) {
            // Reached only for throwables that are not Exceptions, such as Errors. It saves loops
            // and releases the track as the normal exit does, then rethrows. If pause fails here,
            // flush is skipped.
            for (Object item : activeSounds) {
                ActiveSound sound = (ActiveSound) item;
                if (sound.looping && sound.fadeOutRemaining < 0) {
                    engine.pausedLoops.add(sound);
                }
            }
            engine.running = false;
            try {
                audioTrack.pause();
                audioTrack.flush();
            } catch (Exception ignored) {
            }
            audioTrack.release();
            throw th;
        }
        // Loops that were not fading out are kept for the next start.
        for (Object item : activeSounds) {
            ActiveSound sound = (ActiveSound) item;
            if (sound.looping && sound.fadeOutRemaining < 0) {
                engine.pausedLoops.add(sound);
            }
        }
        // Cleared on every exit path, including write failures and exceptions, so the engine never
        // reports a mixer that is no longer running.
        engine.running = false;
        try {
            // If pause throws, flush is skipped and the track is released directly.
            audioTrack.pause();
        } catch (Exception e) {
            audioTrack.release();
            return;
        }
        try {
            audioTrack.flush();
        } catch (Exception ignored) {
        }
        audioTrack.release();
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // `first` is a NetworkReceiver whose owner tracker gets the result, and `second`
                // is the Context used for the system service.
                NetworkReceiver receiver = (NetworkReceiver) this.first;
                Context context = (Context) this.second;
                NetworkTypeTracker tracker = receiver.owner;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                int networkType;
                detect:
                {
                    // Stays 0 when there is no ConnectivityManager or when reading the active
                    // network throws SecurityException, for example without the network-state
                    // permission.
                    networkType = 0;
                    if (connectivityManager == null) {
                        break detect;
                    }
                    NetworkInfo activeNetworkInfo;
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException e) {
                        break detect;
                    }
                    // A missing or not-connected active network gives 1.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        networkType = 1;
                        break detect;
                    }
                    // Mobile types are split further by subtype; any other type gives 8.
                    int type = activeNetworkInfo.getType();
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        networkType = 2;
                        break detect;
                    }
                    if (type == ConnectivityManager.TYPE_WIMAX) {
                        networkType = 5;
                        break detect;
                    }
                    if (type == ConnectivityManager.TYPE_ETHERNET) {
                        networkType = 7;
                        break detect;
                    }
                    if (type != ConnectivityManager.TYPE_MOBILE && type != ConnectivityManager.TYPE_MOBILE_DUN
                            && type != ConnectivityManager.TYPE_MOBILE_HIPRI) {
                        networkType = 8;
                        break detect;
                    }
                    // IWLAN is mapped like Wi-Fi; unknown subtypes give 6.
                    switch (activeNetworkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            networkType = 3;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            networkType = 4;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            networkType = 5;
                            break;
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            networkType = 2;
                            break;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            // NR gives 9 only on API 29 or later. On older releases it falls back
                            // to 0.
                            networkType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 9 : 0;
                            break;
                        default:
                            networkType = 6;
                            break;
                    }
                }
                // On API 31 or later, a result of 5 (from WiMAX or LTE) goes to
                // Api31Network.update instead of straight to the tracker. Every other result, and
                // every result on older releases, is passed to the tracker directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && networkType == 5) {
                    Api31Network.update(context, tracker);
                } else {
                    tracker.updateNetworkType(networkType);
                }
                return;
            }
            // `first` must be an UpdateReceiver and `second` its UpdatePayload.
            case 1:
                ((UpdateReceiver) this.first).apply((UpdatePayload) this.second);
                return;
            case 2:
                ((TypefaceCallback) this.first).onTypefaceRetrieved((Typeface) this.second);
                return;
            case 3: {
                RtspCallback callback = (RtspCallback) this.first;
                // The message arrives as a list of lines: a first line, header lines, one empty
                // line, then body lines.
                FrozenList lines = (FrozenList) this.second;
                RtspSession session = (RtspSession) callback.target;
                RtspExchange sender = session.messageSender;
                SparseArray pendingRequests = session.pendingRequests;
                Pattern statusPattern = RtspUtil.STATUS_LINE_PATTERN;
                // A first line that matches the status pattern marks a response. Any other first
                // line is treated as a request from the server.
                if (statusPattern.matcher((CharSequence) lines.get(0)).matches()) {
                    Matcher matcher = statusPattern.matcher((CharSequence) lines.get(0));
                    Checks.checkArgument(matcher.matches());
                    int status = Integer.parseInt(matcher.group(1));
                    // The blank line must come after the first line; -1 (no blank line) and 0 both
                    // fail. For the lines "RTSP/1.0 200 OK", "CSeq: 3", "", "v=0", the index is 2,
                    // the headers are ["CSeq: 3"] and the body is "v=0".
                    int blankIndex = lines.indexOf("");
                    Checks.checkArgument(blankIndex > 0);
                    List headerLines = lines.subList(1, blankIndex);
                    HeadersBuilder builder = new HeadersBuilder(3);
                    builder.addAll(headerLines);
                    RtspHeaders headers = new RtspHeaders(builder);
                    TextJoiner joiner = new TextJoiner(RtspUtil.CRLF);
                    blankIndex++;
                    String body = joiner.join(lines.subList(blankIndex, lines.size()));
                    int cSeq = Integer.parseInt(headers.get("CSeq"));
                    SessionListener sessionListener = session.sessionInfoListener;
                    // A response whose CSeq matches no pending request is ignored.
                    RtspRequest request = (RtspRequest) pendingRequests.get(cSeq);
                    if (request != null) {
                        // Removed before handling, so a repeated response with the same CSeq does
                        // nothing.
                        pendingRequests.remove(cSeq);
                        int method = request.method;
                        Exception error;
                        try {
                            if (status != 200) {
                                if (status != 401) {
                                    if (status != 461) {
                                        if (status != 301 && status != 302) {
                                            // Any status other than 200, 401, 461, 301 or 302
                                            // fails playback with a message made of the method
                                            // name and the status, for example "... 404".
                                            RtspSession.dispatchError(session, new PlaybackFailure(RtspUtil.methodName(method) + " " + status));
                                            return;
                                        }
                                        // A redirect puts the state back to 0 unless it is -1. The
                                        // request is then made again against the new URI.
                                        if (session.rtspState != -1) {
                                            session.rtspState = 0;
                                        }
                                        String location = headers.get("Location");
                                        if (location == null) {
                                            sessionListener.onSessionError("Redirection without new location.", null);
                                            return;
                                        }
                                        session.uri = Uri.parse(location);
                                        // Credentials found in the new URI's user info replace the
                                        // stored ones. If there are none, the old credentials are
                                        // kept.
                                        UserCredentials credentials = RtspUtil.parseUserInfo(session.uri);
                                        if (credentials != null) {
                                            session.credentials = credentials;
                                        }
                                        // Sends a method-2 request, the same code whose absence
                                        // from the Public header is reported as "DESCRIBE not
                                        // supported".
                                        sender.send(sender.buildRequest(2, session.sessionId, FrozenMap.create(1, new Object[]{"Accept", "application/sdp"}, null), session.uri));
                                        return;
                                    }
                                    String message = RtspUtil.methodName(method) + " " + status;
                                    String transport = request.headers.get("Transport");
                                    // Method 10 whose Transport header lacks "TCP" fails with a
                                    // TransportFailure. Any other 461 fails with a
                                    // PlaybackFailure.
                                    RtspSession.dispatchError(session, method == 10 && !transport.contains("TCP") ? new TransportFailure(message) : new PlaybackFailure(message));
                                    return;
                                }
                                // Authentication is tried once, and only when credentials exist.
                                // Otherwise a 401 becomes a playback failure.
                                if (session.credentials != null && !session.authorizationRequested) {
                                    FrozenList authHeaders = headers.map.get(RtspHeaders.canonicalName("WWW-Authenticate"));
                                    if (authHeaders.isEmpty()) {
                                        throw ParseFailure.malformed("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Stops at the first header whose mechanism is 2.
                                    for (int i = 0; i < authHeaders.size() && (session.authenticationInfo = RtspUtil.parseAuthenticationInfo((String) authHeaders.get(i))).mechanism != 2; i++) {
                                    }
                                    // If no header has mechanism 2, authenticationInfo holds the
                                    // info from the last header parsed. Setting
                                    // authorizationRequested makes a second 401 fail instead of
                                    // retrying again.
                                    sender.retryLastRequest();
                                    session.authorizationRequested = true;
                                    return;
                                }
                                RtspSession.dispatchError(session, new PlaybackFailure(RtspUtil.methodName(method) + " " + status));
                                return;
                            }
                            // A 200 response is handled by the method of the matching request. The
                            // codes listed first need no further action.
                            switch (method) {
                                case 1:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                case 12:
                                    return;
                                case 2:
                                    // The body is parsed as SDP and passed on together with the
                                    // response headers.
                                    callback.handleDescribeResponse(new RtspCallback(headers, SdpParser.parse(body), 26, false));
                                    return;
                                case 4: {
                                    FrozenList publicMethods = FrozenList.copyOf(RtspUtil.parsePublicHeader(headers.get("Public")));
                                    // Once a keep-alive monitor exists (it is created on the first
                                    // method-6 success), this response triggers nothing more.
                                    if (session.keepAliveMonitor != null) {
                                        return;
                                    }
                                    // An empty Public list counts as supporting every method. A
                                    // non-empty list must contain 2, or the session reports an
                                    // error.
                                    if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                        sessionListener.onSessionError("DESCRIBE not supported.", null);
                                        return;
                                    }
                                    sender.send(sender.buildRequest(2, session.sessionId, FrozenMap.create(1, new Object[]{"Accept", "application/sdp"}, null), session.uri));
                                    return;
                                }
                                case 5:
                                    callback.handlePauseResponse();
                                    return;
                                case 6: {
                                    String range = headers.get("Range");
                                    // A missing Range header falls back to SessionTiming.DEFAULT.
                                    // A missing or unparsable RTP-Info header gives an empty list,
                                    // so it never fails playback.
                                    SessionTiming timing = range == null ? SessionTiming.DEFAULT : SessionTiming.parse(range);
                                    ArrayFrozenList trackTimings;
                                    try {
                                        String rtpInfo = headers.get("RTP-Info");
                                        if (rtpInfo == null) {
                                            trackTimings = ArrayFrozenList.EMPTY;
                                        } else {
                                            trackTimings = TrackTiming.parseList(session.uri, rtpInfo);
                                        }
                                    } catch (ParseFailure e) {
                                        trackTimings = ArrayFrozenList.EMPTY;
                                    }
                                    FrozenList timings = FrozenList.copyOf(trackTimings);
                                    int state = session.rtspState;
                                    // Only allowed after a method-10 success (state 1) or in state
                                    // 2. The state then moves to 2.
                                    Checks.checkState(state == 1 || state == 2);
                                    session.rtspState = 2;
                                    if (session.keepAliveMonitor == null) {
                                        // The interval is half the session timeout, so a 60000 ms
                                        // timeout gives a first post after 30000 ms. The started
                                        // flag means the monitor is posted only once.
                                        long interval = session.sessionTimeoutMs / 2L;
                                        KeepAliveMonitor monitor = new KeepAliveMonitor(session, interval);
                                        session.keepAliveMonitor = monitor;
                                        if (!monitor.started) {
                                            monitor.started = true;
                                            monitor.handler.postDelayed(monitor, interval);
                                        }
                                    }
                                    // No seek is pending any more.
                                    session.pendingSeekPositionUs = -9223372036854775807L;
                                    // The start time from Range is converted from milliseconds to
                                    // microseconds before listeners see it.
                                    session.playbackListener.onPlaybackStarted(Util.msToUs(timing.startTimeMs), timings);
                                    return;
                                }
                                case 10: {
                                    String sessionHeader = headers.get("Session");
                                    String transport = headers.get("Transport");
                                    if (sessionHeader == null || transport == null) {
                                        // Thrown inside the try, so it is caught below and becomes
                                        // a PlaybackFailure.
                                        throw ParseFailure.malformed("Missing mandatory session or transport header", null);
                                    }
                                    SessionInfo sessionInfo = RtspUtil.parseSessionHeader(sessionHeader);
                                    // Moves the state to 1 and records the server's session id and
                                    // timeout, which later requests and the keep-alive interval
                                    // use. It then sets up the next track.
                                    Checks.checkState(session.rtspState != -1);
                                    session.rtspState = 1;
                                    session.sessionId = sessionInfo.id;
                                    session.sessionTimeoutMs = sessionInfo.timeoutMs;
                                    session.setupNextTrack();
                                    return;
                                }
                                default:
                                    // Not caught by the handlers below, so it propagates out of
                                    // run.
                                    throw new IllegalStateException();
                            }
                        } catch (ParseFailure e) {
                            // Parse errors, and IllegalArgumentException including
                            // NumberFormatException, from any branch above fail playback with the
                            // cause attached.
                            error = e;
                        } catch (IllegalArgumentException e) {
                            error = e;
                        }
                        RtspSession.dispatchError(session, new PlaybackFailure(error));
                    }
                } else {
                    // Requests from the server are answered with 405.
                    Matcher matcher = RtspUtil.REQUEST_LINE_PATTERN.matcher((CharSequence) lines.get(0));
                    Checks.checkArgument(matcher.matches());
                    RtspUtil.parseMethod(matcher.group(1));
                    Uri.parse(matcher.group(2));
                    int blankIndex = lines.indexOf("");
                    Checks.checkArgument(blankIndex > 0);
                    List headerLines = lines.subList(1, blankIndex);
                    HeadersBuilder builder = new HeadersBuilder(3);
                    builder.addAll(headerLines);
                    RtspHeaders headers = new RtspHeaders(builder);
                    new TextJoiner(RtspUtil.CRLF).join(lines.subList(blankIndex + 1, lines.size()));
                    // The server's CSeq is copied into the reply along with the user agent and the
                    // session id.
                    int cSeq = Integer.parseInt(headers.get("CSeq"));
                    RtspSession owner = (RtspSession) sender.target;
                    HeadersBuilder responseBuilder = new HeadersBuilder(cSeq, owner.userAgent, owner.sessionId);
                    RtspHeaders responseHeaders = new RtspHeaders(responseBuilder);
                    RtspExchange response = new RtspExchange();
                    // The reply is always 405 with an empty body, whatever method the server sent.
                    response.number = 405;
                    response.target = responseHeaders;
                    response.text = "";
                    RtspHeaders outHeaders = (RtspHeaders) response.target;
                    int code = response.number;
                    // A reply without CSeq is rejected before any text is built.
                    Checks.checkArgument(outHeaders.get("CSeq") != null);
                    FrozenListBuilder out = new FrozenListBuilder(4);
                    String reason;
                    // Maps the code to its reason phrase. Codes outside this table throw
                    // IllegalArgumentException, but here the code is always 405.
                    switch (code) {
                        case 200:
                            reason = "OK";
                            break;
                        case 301:
                            reason = "Move Permanently";
                            break;
                        case 302:
                            reason = "Move Temporarily";
                            break;
                        case 400:
                            reason = "Bad Request";
                            break;
                        case 401:
                            reason = "Unauthorized";
                            break;
                        case 404:
                            reason = "Not Found";
                            break;
                        case 405:
                            reason = "Method Not Allowed";
                            break;
                        case 454:
                            reason = "Session Not Found";
                            break;
                        case 455:
                            reason = "Method Not Valid In This State";
                            break;
                        case 456:
                            reason = "Header Field Not Valid";
                            break;
                        case 457:
                            reason = "Invalid Range";
                            break;
                        case 461:
                            reason = "Unsupported Transport";
                            break;
                        case 500:
                            reason = "Internal Server Error";
                            break;
                        case 505:
                            reason = "RTSP Version Not Supported";
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                    // For example, "RTSP/1.0 405 Method Not Allowed".
                    out.add("RTSP/1.0 " + code + " " + reason);
                    HeaderMultimap headerMap = outHeaders.map;
                    // Each value of a header gets its own "Name: value" line. Locale.US keeps the
                    // formatting the same on every device locale.
                    Iterator iterator = headerMap.backing.keySet().unmodifiableIterator();
                    while (iterator.hasNext()) {
                        String name = (String) iterator.next();
                        FrozenList values = headerMap.get(name);
                        for (int i = 0; i < values.size(); i++) {
                            out.add(String.format(Locale.US, "%s: %s", name, values.get(i)));
                        }
                    }
                    // The empty line ends the headers, then the body follows, which is empty here.
                    out.add("");
                    out.add(response.text);
                    ArrayFrozenList message = out.build();
                    owner.messageChannel.send(message);
                    // The outgoing counter is raised past the server's CSeq but never lowered. A
                    // counter of 4 and a CSeq of 7 give 8, while a counter of 10 stays 10.
                    int next = sender.number;
                    cSeq++;
                    sender.number = Math.max(next, cSeq);
                }
                return;
            }
            case 4: {
                // Writes the bytes in one call on whatever thread runs this.
                MessageWriter writer = (MessageWriter) this.first;
                byte[] data = (byte[]) this.second;
                try {
                    writer.outputStream.write(data);
                } catch (Exception e) {
                    // A failed write is reported to the session, which would otherwise wait for a
                    // response that never comes.
                    writer.channel.fail(e);
                }
                return;
            }
            case 5:
                runMixer();
                return;
            case 6: {
                ListenerRelay relay = (ListenerRelay) this.first;
                PlayerEvent event = (PlayerEvent) this.second;
                PlayerListener listener = relay.listener;
                // Delivers the event to the player's own event listener.
                ListenerCalls.deliver(listener.player.eventListener, event);
                return;
            }
            case 7: {
                ListenerRelay relay = (ListenerRelay) this.first;
                VideoSize videoSize = (VideoSize) this.second;
                PlayerListener listener = relay.listener;
                PlayerCore player = listener.player;
                // The new size is stored before event 25 is sent, so listeners that read the
                // player see the same value.
                player.videoSize = videoSize;
                player.listeners.sendEvent(25, new VideoSizeEvent(videoSize));
                return;
            }
            case 8: {
                ListenerRelay relay = (ListenerRelay) this.first;
                TrackFormat format = (TrackFormat) this.second;
                PlayerListener listener = relay.listener;
                PlayerCore player = listener.player;
                player.videoFormat = format;
                AnalyticsCollector analytics = player.analyticsCollector;
                // Records the new format, then sends analytics event 1017 stamped with the reading
                // event time.
                analytics.sendEvent(analytics.readingEventTime(), 1017, new AnalyticsEvent(6));
                return;
            }
            case 9: {
                ListenerRelay relay = (ListenerRelay) this.first;
                DecoderCounters counters = (DecoderCounters) this.second;
                // Synchronizes with threads that update the counters.
                synchronized (counters) {
                }
                PlayerListener listener = relay.listener;
                PlayerCore player = listener.player;
                AnalyticsCollector analytics = player.analyticsCollector;
                // The event is stamped for the currently playing period.
                EventTime eventTime = analytics.eventTimeFor(analytics.queueTracker.playingPeriodId);
                analytics.sendEvent(eventTime, 1020, new CountersEvent(eventTime, counters, 6));
                // The format is cleared only after the counters event has been sent.
                player.videoFormat = null;
                return;
            }
            case 10: {
                WakeLockTask task = (WakeLockTask) this.first;
                AtomicBoolean pendingRelease = (AtomicBoolean) this.second;
                WakeLockManager manager = task.manager;
                // Releasing happens on a new thread only if the flag is still set when this runs.
                // Otherwise nothing is started.
                if (pendingRelease.get()) {
                    new Thread(new AudioMixerRunnable(11, manager, pendingRelease), "ExoPlayer:WakeLockManager").start();
                }
                return;
            }
            default: {
                WakeLockManager manager = (WakeLockManager) this.first;
                AtomicBoolean pendingRelease = (AtomicBoolean) this.second;
                // The flag is read again under the manager's lock, so clearing it before this
                // thread gets the lock cancels the release. A null wake lock is skipped.
                synchronized (manager) {
                    if (pendingRelease.get()) {
                        PowerManager.WakeLock wakeLock = manager.wakeLock;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Builds the same object as the three-argument constructor, with the kind passed last.
     */
    public AudioMixerRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
