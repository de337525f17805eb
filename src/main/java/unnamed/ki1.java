package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/** Reads (b) and writes (c) one type's JSON. */
public abstract class ki1 {
    public abstract Object b(pe0 reader) throws MalformedURLException, UnknownHostException;

    public abstract void c(ve0 writer, Object value) throws IOException;
}
