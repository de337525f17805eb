package unnamed;

import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/** Writes through Gson's JsonWriter. */
public final class ve0 {
    public final JsonWriter a;

    public ve0(JsonWriter a) {
        this.a = a;
    }

    /** A string, or null for null. */
    public void r(String s) throws IOException {
        a.value(s);
    }
}
