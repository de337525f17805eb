package unnamed;

import static com.dexterous.flutterlocalnotifications.models.ScheduleMode.*;
import static org.junit.Assert.*;

import com.google.gson.stream.*;
import java.io.*;
import java.util.List;
import org.junit.Test;

public class JsonTest {
    static pe0 in(String s) {
        return new pe0(new JsonReader(new StringReader(s)));
    }

    static ScheduleModeAdapter m = new ScheduleModeAdapter(new ie0(), null, new rj1(Object.class), null, true);

    @Test
    public void readsScheduleModeByName() throws Exception {
        assertEquals(exactAllowWhileIdle, m.b(in("\"exactAllowWhileIdle\"")));
        assertNull(m.b(in("null")));
    }

    @Test
    public void otherValuesFallBackOnBoolean() throws Exception {
        for (String s : List.of("true", "\"TRUE\"")) assertEquals(s, exactAllowWhileIdle, m.b(in(s)));
        for (String s : List.of("false", "\"later\"", "3")) assertEquals(s, exact, m.b(in(s)));
        assertThrows(JsonParseError.class, () -> m.b(in("{")));
    }

    @Test
    public void delegateReadsWithoutSlotAndWrites() throws Exception {
        ki1 d = new ki1() {
            public Object b(pe0 r) {
                return "d:" + r.v();
            }
            public void c(ve0 w, Object v) throws IOException {
                w.r("d:" + v);
            }
        };
        AdapterFactory before = (f, t) -> new StringBuilderAdapter(), own = (f, t) -> new StringBuilderAdapter(),
                none = (f, t) -> null, last = (f, t) -> d;
        ConstructorFactory cf = new ConstructorFactory(List.of(before, own, none, last));
        rj1 t = new rj1(Object.class);
        assertEquals("d:exact", new ScheduleModeAdapter(null, cf, t, own, true).b(in("\"exact\"")));
        StringWriter o = new StringWriter();
        new ScheduleModeAdapter(new ie0(), cf, t, own, true).c(new ve0(new JsonWriter(o)), exact);
        assertEquals("\"d:exact\"", o.toString());
    }

    @Test
    public void stringBuilderReadsAndWritesNull() throws Exception {
        StringBuilderAdapter a = new StringBuilderAdapter();
        pe0 r = in("[null,\"ab\"]");
        r.a.beginArray();
        assertNull(a.b(r));
        assertEquals("ab", a.b(r).toString());
        StringWriter o = new StringWriter();
        ve0 w = new ve0(new JsonWriter(o));
        w.a.beginArray();
        a.c(w, new StringBuilder("x"));
        a.c(w, null);
        w.a.endArray();
        assertEquals("[\"x\",null]", o.toString());
    }

    @Test
    public void treeNodeLinksAndRefusesNull() {
        TreeNode head = new TreeNode(false);
        assertSame(head, head.next);
        TreeNode a = new TreeNode(false, null, "a", head, head), b = new TreeNode(true, a, "b", head, a);
        assertSame(b, a.next);
        assertSame(head, b.next);
        assertSame(b, head.prev);
        assertNull(a.setValue(1));
        assertEquals(1, a.setValue(2));
        assertThrows(NullPointerException.class, () -> a.setValue(null));
        assertEquals(2, a.value);
        assertNull(b.setValue(null));
    }
}
