/*
 * Concatenates the items' string forms with the separator only between them; an empty list gives
 * an empty string, and a null item appears as "null".
 */
package unnamed;

import java.util.List;

/** Joins items' texts with a separator. */
public final class TextJoiner {
    final String separator;

    public TextJoiner(String separator) {
        this.separator = separator;
    }

    public String join(List items) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) out.append(separator);
            out.append(items.get(i));
        }
        return out.toString();
    }
}
