package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public final class zb1 {
    /** Reads one value; JSON null gives a me0. */
    public static je0 f(pe0 reader) {
        try {
            JsonElement e = JsonParser.parseReader(reader.a);
            return e.isJsonNull() ? new me0() : new je0(e);
        } catch (JsonParseException e) {
            throw new JsonParseError(e);
        }
    }
}
