package unnamed;

import com.google.gson.JsonElement;

/** One parsed JSON value. */
public class je0 {
    public final JsonElement a;

    public je0(JsonElement a) {
        this.a = a;
    }

    public boolean e() {
        return a.getAsBoolean();
    }

    public String g() {
        return a.getAsString();
    }
}
