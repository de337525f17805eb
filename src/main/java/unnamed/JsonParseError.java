package unnamed;

public class JsonParseError extends RuntimeException {
    public JsonParseError(Throwable cause) {
        super(cause);
    }
}
