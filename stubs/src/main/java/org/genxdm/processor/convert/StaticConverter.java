// Stand-in for the XML data-model library's tree converter (org.genxdm.processor.convert): only what the project calls.
package org.genxdm.processor.convert;

import org.genxdm.Cursor;
import org.genxdm.io.FragmentBuilder;

/** Copies a tree of one data model into another. */
public final class StaticConverter {
    private StaticConverter() {
    }

    /** The tree at the cursor, built by the builder of the other model (the last one it holds, when it is reused). */
    public static <N> N convert(Cursor source, FragmentBuilder<N> builder) {
        source.write(builder);
        java.util.List<N> nodes = builder.getNodes();
        return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1);
    }
}
