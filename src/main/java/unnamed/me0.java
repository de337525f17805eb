package unnamed;

import com.google.gson.JsonNull;

/** JSON null. */
public final class me0 extends je0 {
    public me0() {
        super(JsonNull.INSTANCE);
    }
}
