package unnamed;

import com.dexterous.flutterlocalnotifications.models.ScheduleMode;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Reads {@link ScheduleMode} values by name; without {@link #gson} it reads and writes through
 * the lazily created delegate adapter.
 */
public final class ScheduleModeAdapter extends TypeAdapter2 {
    public final AdapterFactory adapterFactory;
    public final ie0 gson;
    public final rj1 typeToken2;
    public final boolean nullSafe;

    public final ConstructorFactory constructorFactory;
    /**
     * Created lazily without locking; racing threads may each build one and the last write wins.
     */
    public volatile ki1 delegate;

    public ScheduleModeAdapter(final ie0 gson,
                               final ConstructorFactory constructorFactory,
                               final rj1 typeToken,
                               final AdapterFactory adapterFactory,
                               final boolean nullSafe
    ) {
        this.gson = gson;
        this.constructorFactory = constructorFactory;
        this.typeToken2 = typeToken;
        this.adapterFactory = adapterFactory;
        this.nullSafe = nullSafe;
    }

    @Override
    public final Object b(final pe0 reader) throws MalformedURLException, UnknownHostException, JsonParseError {
        // Without gson, reading skips the name lookup and goes through the delegate.
        if (this.gson == null) {
            ki1 type = this.delegate;
            if (type == null) {
                type = this.constructorFactory.adapterFor(adapterFactory, typeToken2);
                this.delegate = type;
            }
            return type.b(reader);
        }

        final je0 element = zb1.f(reader);
        if (nullSafe) {
            element.getClass();
            if (element instanceof me0) {
                return null;
            }
        }

        final Type type = typeToken2.b;

        try {
            // valueOf throws for unknown names; any exception picks exactAllowWhileIdle when
            // element.e() is true, otherwise exact.
            return ScheduleMode.valueOf(element.g());
        } catch (Exception e) {
            return element.e() ?
                    ScheduleMode.exactAllowWhileIdle :
                    ScheduleMode.exact;
        }
    }

    @Override
    public final void c(final ve0 writer, final Object value) throws IOException {
        // Writing always uses the delegate, even when gson is set.
        ki1 type = delegate;
        if (type == null) {
            type = constructorFactory.adapterFor(adapterFactory, typeToken2);
            delegate = type;
        }
        type.c(writer, value);
    }

    @Override
    public final ki1 getDelegate() {
        ki1 type = delegate;
        if (type == null) {
            type = this.constructorFactory.adapterFor(adapterFactory, typeToken2);
            delegate = type;
        }
        return type;
    }
}
