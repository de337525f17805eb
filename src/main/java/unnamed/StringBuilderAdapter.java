/*
 * Gson adapter that reads a JSON string into a new StringBuilder and writes a builder back as its
 * string, with JSON null mapping to null both ways.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringBuilderAdapter extends TypeAdapter {
    @Override
    public final Object read(final JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        // nextString also accepts a JSON number, so 42 reads as a builder holding "42".
        return new StringBuilder(reader.nextString());
    }

    @Override
    public final void write(final JsonWriter writer, final Object value) throws IOException {
        StringBuilder builder = (StringBuilder) value;
        // A null builder writes null, matching the null that read returns.
        writer.value(builder == null ? null : builder.toString());
    }
}
