/*
 * Calls handlers directly and synchronously on the caller's thread, while Flutter's channels pass
 * messages through the engine asynchronously; here an unregistered channel throws
 * NullPointerException.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's channels (the host can't be had here): the app registers its
 * handlers by channel name, and invoke, listen and cancel play the Dart side.
 */
public final class FlutterEngine {
    public final Map methodHandlers = new HashMap();
    public final Map streamHandlers = new HashMap();

    public final void setMethodCallHandler(String channel, MethodCallHandler handler) {
        methodHandlers.put(channel, handler);
    }

    public final void setStreamHandler(String channel, StreamHandler handler) {
        streamHandlers.put(channel, handler);
    }

    public final MethodReply invoke(String channel, String method, Map arguments) {
        MethodReply result = new MethodReply();
        ((MethodCallHandler) methodHandlers.get(channel)).onMethodCall(new MethodCall(method, arguments), result);
        return result;
    }

    public final EventSink listen(String channel, Object arguments) {
        EventSink sink = new EventSink();
        ((StreamHandler) streamHandlers.get(channel)).onListen(arguments, sink);
        return sink;
    }

    public final void cancel(String channel, Object arguments) {
        ((StreamHandler) streamHandlers.get(channel)).onCancel(arguments);
    }
}
