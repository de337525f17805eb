package unnamed;

import java.io.IOException;

public class StringBuilderAdapter extends ki1 {
    @Override
    public final Object b(final pe0 reader) {
        if (reader.x() == 9) {
            reader.t();
            return null;
        }

        return new StringBuilder(reader.v());
    }

    @Override
    public final void c(final ve0 writer, final Object value) throws IOException {
        StringBuilder builder = (StringBuilder) value;
        // A null builder writes null, matching the null that b returns.
        writer.r(builder == null ? null : builder.toString());
    }
}
