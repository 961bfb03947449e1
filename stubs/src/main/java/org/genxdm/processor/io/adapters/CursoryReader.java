// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.processor.io.adapters;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.genxdm.io.DtdAttributeKind;
import org.genxdm.processor.output.ContentWriter;
import org.genxdm.typed.TypedCursor;

/**
 * The text of the cursor's node as a reader. The namespaces given are declared on its root element
 * (except prefixes that the root declares itself), so names that use them still resolve.
 */
public class CursoryReader extends Reader {
    private final StringReader text;

    public CursoryReader(Map<String, String> inScope, TypedCursor<?, ?> cursor) {
        StringWriter out = new StringWriter();
        cursor.write(new ContentWriter(out) {
            private int depth;
            private boolean pending;
            private final Set<String> declared = new HashSet<>();

            public void startElement(String namespaceURI, String localName, String prefix) {
                declareInScope();
                super.startElement(namespaceURI, localName, prefix);
                if (depth++ == 0) {
                    pending = inScope != null;
                    declared.add(prefix == null ? "" : prefix);
                }
            }

            public void namespace(String prefix, String namespaceURI) {
                if (pending) {
                    declared.add(prefix == null ? "" : prefix);
                }
                super.namespace(prefix, namespaceURI);
            }

            public void attribute(String ns, String localName, String prefix, String value, DtdAttributeKind type) {
                declareInScope();
                super.attribute(ns, localName, prefix, value, type);
            }

            public void text(String data) {
                declareInScope();
                super.text(data);
            }

            public void endElement() {
                declareInScope();
                depth--;
                super.endElement();
            }

            private void declareInScope() {
                if (pending) {
                    pending = false;
                    inScope.forEach((prefix, uri) -> {
                        if (!declared.contains(prefix)) {
                            super.namespace(prefix, uri);
                        }
                    });
                }
            }
        });
        text = new StringReader(out.toString());
    }

    public int read(char[] buffer, int offset, int length) throws IOException {
        return text.read(buffer, offset, length);
    }

    public void close() {
        text.close();
    }
}
