package unnamed;

import com.google.gson.stream.JsonReader;
import java.io.IOException;

/** Reads through Gson's JsonReader; its I/O errors surface as JsonParseError. */
public final class pe0 {
    public final JsonReader a;

    public pe0(JsonReader a) {
        this.a = a;
    }

    /** The next token: 1 + its JsonToken ordinal, so 9 is NULL. */
    public int x() {
        try {
            return a.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new JsonParseError(e);
        }
    }

    public void t() {
        try {
            a.nextNull();
        } catch (IOException e) {
            throw new JsonParseError(e);
        }
    }

    public String v() {
        try {
            return a.nextString();
        } catch (IOException e) {
            throw new JsonParseError(e);
        }
    }
}
