// Stand-in for the engine's XML helpers (com.tibco.genxdm.extras): only what the project calls.
package com.tibco.genxdm.extras.helpers;

import java.util.LinkedHashMap;
import java.util.Map;

import org.genxdm.NodeKind;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;

public final class NamespaceHelper {
    private NamespaceHelper() {
    }

    /**
     * Declares on the element every prefix that it or its descendants (elements and attributes)
     * use, so that the element serialises on its own with the namespaces it had in its document.
     * The first binding met for a prefix, in document order, is the one declared.
     */
    public static <N> void ensureNSContext4Serialization(ProcessingContext<N> pcx, N element) {
        MutableModel<N> model = pcx.getMutableContext().getModel();
        Map<String, String> bindings = new LinkedHashMap<String, String>();
        for (N node : model.getDescendantOrSelfAxis(element)) {
            if (model.getNodeKind(node) != NodeKind.ELEMENT) {
                continue;
            }
            bind(bindings, model.getPrefix(node), model.getNamespaceURI(node));
            for (N attribute : model.getAttributeAxis(node, false)) {
                bind(bindings, model.getPrefix(attribute), model.getNamespaceURI(attribute));
            }
        }
        for (Map.Entry<String, String> binding : bindings.entrySet()) {
            model.insertNamespace(element, binding.getKey(), binding.getValue());
        }
    }

    private static void bind(Map<String, String> bindings, String prefix, String namespaceURI) {
        if (namespaceURI != null && !namespaceURI.isEmpty() && !bindings.containsKey(prefix == null ? "" : prefix)) {
            bindings.put(prefix == null ? "" : prefix, namespaceURI);
        }
    }
}
