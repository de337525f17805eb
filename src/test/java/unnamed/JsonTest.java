/*
 * Exercises Gson adapters from the main code: ScheduleModeAdapter turns a JSON value into a
 * ScheduleMode by constant name or else by truthiness, and passes writes and callback-less reads
 * to the adapter Gson ranks after a given factory. StringBuilderAdapter must carry JSON null both
 * ways. TreeNode splices itself into a circular list and may refuse null values.
 */
package unnamed;

import static com.dexterous.flutterlocalnotifications.models.ScheduleMode.*;
import static org.junit.Assert.*;

import com.dexterous.flutterlocalnotifications.models.ScheduleMode;
import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.*;
import java.io.*;
import java.util.List;
import org.junit.Test;

public class JsonTest {
    static JsonReader in(String s) {
        return new JsonReader(new StringReader(s));
    }

    /**
     * Shared by the read tests: a callback that returns null, no Gson and no factory, so the name
     * and boolean reads below must work without any delegate.
     */
    static ScheduleModeAdapter m = new ScheduleModeAdapter((e, t, c) -> null, null, TypeToken.get(Object.class), null, true);

    /**
     * Returns the same adapter for every type, so the adapter Gson picks depends only on
     * registration order.
     */
    static TypeAdapterFactory factory(TypeAdapter adapter) {
        return new TypeAdapterFactory() {
            public TypeAdapter create(Gson gson, TypeToken type) {
                return adapter;
            }
        };
    }

    @Test
    public void readsScheduleModeByName() throws Exception {
        assertEquals(exactAllowWhileIdle, m.read(in("\"exactAllowWhileIdle\"")));
        // JSON null stays null instead of falling back to exact.
        assertNull(m.read(in("null")));
    }

    @Test
    public void otherValuesFallBackOnBoolean() throws Exception {
        // A JSON true and the string TRUE, which names no constant, both count as true.
        for (String s : List.of("true", "\"TRUE\"")) assertEquals(s, exactAllowWhileIdle, m.read(in(s)));
        for (String s : List.of("false", "\"later\"", "3")) assertEquals(s, exact, m.read(in(s)));
        // A truncated object must surface as Gson's JsonParseException, not fall back to exact.
        assertThrows(JsonParseException.class, () -> m.read(in("{")));
    }

    @Test
    public void delegateReadsWithoutDeserializerAndWrites() throws Exception {
        TypeAdapter d = new TypeAdapter() {
            public Object read(JsonReader r) throws IOException {
                return "d:" + r.nextString();
            }
            public void write(JsonWriter w, Object v) throws IOException {
                w.value("d:" + v);
            }
        };
        // Gson asks the factory registered last first: own, then the delegate's.
        TypeAdapterFactory own = factory(new StringBuilderAdapter());
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(factory(d)).registerTypeAdapterFactory(own).create();
        TypeToken t = TypeToken.get(ScheduleMode.class);
        // With a null callback the read goes to d, the adapter Gson ranks after own, as the d:
        // prefix shows.
        assertEquals("d:exact", new ScheduleModeAdapter(null, gson, t, own, true).read(in("\"exact\"")));
        StringWriter o = new StringWriter();
        // Writing goes to d even when a callback is given.
        new ScheduleModeAdapter((e, type, c) -> null, gson, t, own, true).write(new JsonWriter(o), exact);
        assertEquals("\"d:exact\"", o.toString());
    }

    @Test
    public void stringBuilderReadsAndWritesNull() throws Exception {
        StringBuilderAdapter a = new StringBuilderAdapter();
        JsonReader r = in("[null,\"ab\"]");
        r.beginArray();
        assertNull(a.read(r));
        assertEquals("ab", a.read(r).toString());
        StringWriter o = new StringWriter();
        JsonWriter w = new JsonWriter(o);
        w.beginArray();
        a.write(w, new StringBuilder("x"));
        a.write(w, null);
        w.endArray();
        assertEquals("[\"x\",null]", o.toString());
    }

    @Test
    public void treeNodeLinksAndRefusesNull() {
        TreeNode head = new TreeNode(false);
        assertSame(head, head.next);
        // Each node is spliced between its last two arguments: a between head and head, then b
        // between a and head, giving the ring head, a, b.
        TreeNode a = new TreeNode(false, null, "a", head, head), b = new TreeNode(true, a, "b", head, a);
        assertSame(b, a.next);
        assertSame(head, b.next);
        assertSame(b, head.prev);
        assertNull(a.setValue(1));
        assertEquals(1, a.setValue(2));
        assertThrows(NullPointerException.class, () -> a.setValue(null));
        assertEquals(2, a.value);
        // The node built with true accepts null, unlike a, which was built with false.
        assertNull(b.setValue(null));
    }
}
