// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xpath.v20.expressions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/** What an expression is compiled with: the namespace prefixes it may use. */
public class StaticContextArgs {
    private final InScopeNamespaces namespaces = new InScopeNamespaces();

    public InScopeNamespaces getInScopeNamespaces() {
        return namespaces;
    }

    /** Prefixes bound to namespaces. */
    public static class InScopeNamespaces implements NamespaceContext {
        private final Map<String, String> byPrefix = new HashMap<>();

        public void declarePrefix(String prefix, String namespaceURI) {
            byPrefix.put(prefix, namespaceURI);
        }

        public String getNamespaceURI(String prefix) {
            return byPrefix.getOrDefault(prefix, XMLConstants.NULL_NS_URI);
        }

        public String getPrefix(String namespaceURI) {
            for (Map.Entry<String, String> e : byPrefix.entrySet()) {
                if (e.getValue().equals(namespaceURI)) {
                    return e.getKey();
                }
            }
            return null;
        }

        public Iterator<String> getPrefixes(String namespaceURI) {
            String prefix = getPrefix(namespaceURI);
            return prefix == null ? Collections.emptyIterator() : Collections.singleton(prefix).iterator();
        }
    }
}
