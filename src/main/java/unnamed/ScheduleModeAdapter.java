/*
 * Gson adapter whose read has two paths, chosen by whether deserializer is null. With a
 * deserializer, read parses the whole element, maps JSON null to null when nullSafe, and resolves
 * a ScheduleMode by enum name with a boolean fallback. write and getSerializationDelegate always
 * use the delegate, which all three methods create on first need and cache in one shared field.
 * The deserializer object is only tested for null, never invoked.
 */
package unnamed;

import com.dexterous.flutterlocalnotifications.models.ScheduleMode;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads {@link ScheduleMode} values by name; without {@link #deserializer} it reads and writes
 * through the lazily created delegate adapter.
 */
public final class ScheduleModeAdapter extends SerializationDelegatingTypeAdapter {
    public final TypeAdapterFactory adapterFactory;
    public final JsonDeserializer deserializer;
    public final TypeToken typeToken;
    public final boolean nullSafe;

    public final Gson gson;
    /**
     * volatile so a delegate cached by one thread is seen by others; two threads may both create
     * one, and the later assignment remains.
     */
    public volatile TypeAdapter delegate;

    public ScheduleModeAdapter(final JsonDeserializer deserializer,
                               final Gson gson,
                               final TypeToken typeToken,
                               final TypeAdapterFactory adapterFactory,
                               final boolean nullSafe
    ) {
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.adapterFactory = adapterFactory;
        this.nullSafe = nullSafe;
    }

    @Override
    public final Object read(final JsonReader reader) throws IOException, JsonParseException {
        // Without a deserializer, reading skips the name lookup and goes through the delegate.
        if (this.deserializer == null) {
            TypeAdapter type = this.delegate;
            if (type == null) {
                // getDelegateAdapter skips adapterFactory and returns the next adapter Gson would
                // choose for typeToken, so this adapter never delegates to itself.
                type = this.gson.getDelegateAdapter(adapterFactory, typeToken);
                this.delegate = type;
            }
            return type.read(reader);
        }

        final JsonElement element = Streams.parse(reader);
        // With nullSafe false, a JSON null goes on to the lookup, where getAsString and then
        // getAsBoolean both throw, so the second exception escapes read.
        if (nullSafe) {
            element.getClass();
            if (element instanceof JsonNull) {
                return null;
            }
        }

        try {
            // valueOf throws for unknown names; any exception picks exactAllowWhileIdle when
            // element.getAsBoolean() is true, otherwise exact.
            return ScheduleMode.valueOf(element.getAsString());
        } catch (Exception e) {
            // Examples: "exact" resolves by name; true fails valueOf and gives
            // exactAllowWhileIdle; "other" fails and parses as boolean false, giving exact.
            return element.getAsBoolean() ?
                    ScheduleMode.exactAllowWhileIdle :
                    ScheduleMode.exact;
        }
    }

    @Override
    public final void write(final JsonWriter writer, final Object value) throws IOException {
        // Writing always uses the delegate, even when a deserializer is set.
        TypeAdapter type = delegate;
        if (type == null) {
            type = gson.getDelegateAdapter(adapterFactory, typeToken);
            delegate = type;
        }
        type.write(writer, value);
    }

    @Override
    public final TypeAdapter getSerializationDelegate() {
        TypeAdapter type = delegate;
        if (type == null) {
            type = this.gson.getDelegateAdapter(adapterFactory, typeToken);
            delegate = type;
        }
        return type;
    }
}
